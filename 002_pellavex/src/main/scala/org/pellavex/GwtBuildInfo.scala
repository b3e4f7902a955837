/*
 * Exposes constant build metadata strings (name, versions, commit, timestamp) through one
 * singleton object.
 */
package org.pellavex

case object GwtBuildInfo {
  val name: String = "specs2-gwt"
  val version: String = "2.5"
  val scalaVersion: String = "2.12.3"
  val commit: String = "bd7b2ad"
  val datetime: String = "07-09-2017 21:55:26 +0100"
}
