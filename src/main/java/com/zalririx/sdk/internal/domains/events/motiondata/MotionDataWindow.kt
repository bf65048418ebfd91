/*
 * Summarises a DataWindow as a serializable "window": its bounds, its event count, and the largest
 * gap between consecutive sensor readings as a fraction of the window length.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.services.motionData.domain.DataWindow
import com.zalririx.sdk.internal.services.motionData.domain.SensorData
import com.zalririx.sdk.internal.utils.InstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

@Serializable
@SerialName("window")
internal class MotionDataWindow(
    @Serializable(with = InstantSerializer::class)
    @SerialName("start") val start: Instant,

    @Serializable(with = InstantSerializer::class)
    @SerialName("end") val end: Instant,

    @SerialName("numReadings") val numReadings: Int,

    /**
     * In the range [0 .. 1]
     * 0: no MotionData missed by scanner
     * 1: the entire window was dark to the scanner
     */
    @SerialName("maxGapAsRatioOfWindow") val maxGapAsRatioOfWindow: Float,
) {

    companion object {
        fun fromDataWindow(dataWindow: DataWindow): MotionDataWindow {
            val readings = dataWindow.events.filterIsInstance<SensorData>()
            // Gaps are measured only between readings, not from the window edges, so zero or one
            // reading gives 0.
            val maxGapAsRatioOfWindow = if (readings.size < 2) {
                0f
            } else {
                // Sorting keeps every gap non-negative; for example, readings at 0, 200 and 1000
                // ms in a 1000 ms window give gaps of 200 and 800, a ratio of 0.8.
                val sorted = readings.sortedBy { it.timestamp }
                val interGaps = sorted.zipWithNext { a, b -> b.timestamp.toEpochMilli() - a.timestamp.toEpochMilli() }
                val maxGap = interGaps.max()
                val window = dataWindow.endTime.toEpochMilli() - dataWindow.startTime.toEpochMilli()
                maxGap.toFloat() / window
            }

            // numReadings counts all events, including the non-SensorData ones that the gap
            // calculation ignores.
            return MotionDataWindow(
                start = dataWindow.startTime,
                end = dataWindow.endTime,
                numReadings = dataWindow.events.size,
                maxGapAsRatioOfWindow = maxGapAsRatioOfWindow,
            )
        }
    }
}
