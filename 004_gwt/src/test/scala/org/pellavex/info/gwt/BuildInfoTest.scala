/*
 * Checks that the gwt module's build-info object reports fixed user, machine, date, name, version
 * and git values, compared as one ordered sequence.
 */
package org.pellavex.info.gwt

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BuildInfoTest {

  @Test def describesGwtBuild(): Unit =
    assertEquals(Seq("builduser", "buildhost.example", "2018-06-07 14:19:17", "specs2-gwt", "3.10.0",
      "269936bd5cdaa1f539e979cce0aa31ff39d093df"),
      Seq(BuildInfo.user, BuildInfo.machine, BuildInfo.date, BuildInfo.name, BuildInfo.version, BuildInfo.git))
}
