/*
 * Checks that the core module's build-info object reports fixed user, machine, date, name, version
 * and git values, compared as one ordered sequence.
 */
package org.pellavex.info.core

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BuildInfoTest {

  @Test def describesCoreBuild(): Unit =
    assertEquals(Seq("jdoe", "buildhost.example", "2017-03-07 14:09:20", "specs2-core", "3.8.9",
      "96d2de57af2a649ba7d33033a3917958772d03d6"),
      Seq(BuildInfo.user, BuildInfo.machine, BuildInfo.date, BuildInfo.name, BuildInfo.version, BuildInfo.git))
}
