/*
 * Holds hard-coded build metadata (name, versions, commit, build timestamp) as fields of one
 * object.
 */
package org.pellavex

case object HtmlBuildInfo {
  val name: String = "specs2-html"
  val version: String = "2.5"
  val scalaVersion: String = "2.12.3"
  val commit: String = "bd7b2ad"
  val datetime: String = "07-09-2017 21:55:26 +0100"
}
