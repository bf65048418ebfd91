/*
 * One stored tracker row, with its row id, tracker id and tracker JSON, and a labelled multi-line
 * toString.
 */
package com.zalririx.sdk.internal.adapters.sqlite

public data class LocalTracker(
  public val rowId: Long,
  public val `trackerId`: String,
  public val `trackerJson`: String
) {
  override public fun toString(): String = """
  |Local_tracker [
  |  _id: $rowId
  |  tracker_id: $trackerId
  |  tracker_json: $trackerJson
  |]
  """.trimMargin()
}
