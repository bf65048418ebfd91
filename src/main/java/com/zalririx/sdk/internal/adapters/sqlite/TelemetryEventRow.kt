package com.zalririx.sdk.internal.adapters.sqlite

public data class TelemetryEventRow(
  public val rowId: Long,
  public val `type`: String,
  public val createdAt: Long,
  public val `data`: String
) {
  override public fun toString(): String = """
  |Telemetry_events [
  |  _id: $rowId
  |  type: $type
  |  createdAt: $createdAt
  |  data_: $data
  |]
  """.trimMargin()
}
