/*
 * Immutable value pairing a string id with a name; equality and hashing compare both fields
 * together.
 */
package com.zalririx.common.domain.model

data class Zone(
  val id: String,
  val name: String,
)
