/*
 * One motion sample that Gson writes as x, y, z readings plus an uptime count.
 */
package com.zalririx.sdk.internal.domains.events

import com.google.gson.annotations.SerializedName

internal data class SensorData(
    @SerializedName("x") val x: Double,
    @SerializedName("y") val y: Double,
    @SerializedName("z") val z: Double,
    @SerializedName("uptime") val uptime: Long,
)
