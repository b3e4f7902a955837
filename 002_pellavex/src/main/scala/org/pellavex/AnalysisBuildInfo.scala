/*
 * Singleton exposing fixed build metadata strings for the analysis module, set at compile time.
 */
package org.pellavex

case object AnalysisBuildInfo {
  val name: String = "specs2-analysis"
  val version: String = "2.5"
  val scalaVersion: String = "2.12.3"
  val commit: String = "bd7b2ad"
  val datetime: String = "07-09-2017 21:55:26 +0100"
}
