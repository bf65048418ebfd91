/*
 * Single-column result of the max persistence id query, where maxId may be null.
 */
package com.zalririx.sdk.internal.adapters.sqlite

public data class MaxPersistenceIdResult(
  public val `maxId`: Long?
) {
  override public fun toString(): String = """
  |GetMaxPersistenceId [
  |  max: $maxId
  |]
  """.trimMargin()
}
