/*
 * Exposes fixed build metadata as plain string constants on a singleton object.
 */
package org.pellavex
package info
package core

object BuildInfo {
  val user = "jdoe"
  val machine = "buildhost.example"
  val date = "2017-03-07 14:09:20"
  val name = "specs2-core"
  val version = "3.8.9"
  val git = "96d2de57af2a649ba7d33033a3917958772d03d6"
}
