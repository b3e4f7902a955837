/*
 * Checks the generated build-info objects: each module's reported name, and the core module's
 * version, Scala version, commit and timestamp.
 */
package org.pellavex

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BuildInfoTest {

  @Test def namesEachModule(): Unit = {
    // Seq equality compares element by element, so the list of objects must follow the same order
    // as the prefixed short names.
    assertEquals(
      Seq("analysis", "common", "core", "form", "gwt", "html", "junit", "markdown").map("specs2-" + _),
      Seq(AnalysisBuildInfo.name, CommonBuildInfo.name, CoreBuildInfo.name, FormBuildInfo.name,
        GwtBuildInfo.name, HtmlBuildInfo.name, JunitBuildInfo.name, MarkdownBuildInfo.name))
    assertEquals(Seq("2.5", "2.12.3", "bd7b2ad", "07-09-2017 21:55:26 +0100"),
      Seq(CoreBuildInfo.version, CoreBuildInfo.scalaVersion, CoreBuildInfo.commit, CoreBuildInfo.datetime))
  }
}
