/*
 * Provides fixed build metadata strings for this module through a single case object.
 */
package org.pellavex

case object JunitBuildInfo {
  val name: String = "specs2-junit"
  val version: String = "2.5"
  val scalaVersion: String = "2.12.3"
  val commit: String = "bd7b2ad"
  val datetime: String = "07-09-2017 21:55:26 +0100"
}
