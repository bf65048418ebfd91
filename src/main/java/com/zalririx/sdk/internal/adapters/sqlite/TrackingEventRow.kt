package com.zalririx.sdk.internal.adapters.sqlite

public data class TrackingEventRow(
  public val rowId: Long,
  public val `trackerId`: String,
  public val `eventType`: String,
  public val `eventJson`: String
) {
  override public fun toString(): String = """
  |Tracking_events [
  |  _id: $rowId
  |  trackerId: $trackerId
  |  event_type: $eventType
  |  event_json: $eventJson
  |]
  """.trimMargin()
}
