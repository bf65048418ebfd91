/*
 * Turns irregular raw sensor samples for one window into a regular series. Samples are bucketed
 * into equal time slots counted from the window start. Each filled slot becomes the mean of its x,
 * y and z, stamped with the slot's start time, and empty slots lying between filled ones get
 * linearly interpolated values.
 */
package com.zalririx.sdk.internal.services.motionData

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.motionData.domain.SensorData
import com.zalririx.sdk.internal.utils.subtractMillis

internal object SensorDataWindower {

  // Averages the raw samples into fixed-size time slots and fills empty slots by linear interpolation.
  fun resample(
      rawData: List<SensorData>,
      windowStartTime: Instant,
      durationMillis: Long,
      samplesPerSecond: Int
  ): List<SensorData> {
    val sampleCount = (samplesPerSecond * durationMillis / 1000).toInt()
    // For example, 50 samples per second over 20000 ms gives 1000 slots, and the width rounds up
    // to (20000 + 999) / 1000 = 20 ms, so the slots cover the whole duration. samplesPerSecond
    // times durationMillis must reach 1000 so that sampleCount is nonzero.
    val windowMillis = ((durationMillis + sampleCount - 1) / sampleCount).toInt()
    val startTimeMillis = windowStartTime.toEpochMilli()

    val windows =
        groupByWindow(rawData, startTimeMillis, sampleCount, windowMillis)

    val sparseAverages =
        averageWindows(windows, startTimeMillis, windowMillis)

    return interpolateGaps(sparseAverages)
  }

  private fun interpolateGaps(sparse: List<SensorData?>): List<SensorData> {
    val result = mutableListOf<SensorData>()
    for (i in sparse.indices) {
      // Empty slots before the first filled slot and after the last are dropped, so the result can
      // be shorter than sampleCount.
      val current = sparse[i] ?: continue
      result.add(current)


      var next = i + 1
      while (next < sparse.size && sparse[next] == null) next++

      if (next < sparse.size) {
        val nextSample = sparse[next]!!
        val gap = next - i
        for (g in 1 until gap) {
          // For example, filled slots 2 and 5 give a gap of 3, so slots 3 and 4 get ratios 1/3 and
          // 2/3.
          val ratio = g.toFloat() / gap
          result.add(interpolate(current, nextSample, ratio))
        }
      }
    }
    return result
  }

  private fun interpolate(a: SensorData, b: SensorData, ratio: Float): SensorData {
    return SensorData(
        timestamp = Instant.ofEpochMilli(
            a.timestamp.toEpochMilli() + ((b.timestamp.toEpochMilli() - a.timestamp.toEpochMilli()) * ratio).toLong()
        ),
        x = a.x + (b.x - a.x) * ratio,
        y = a.y + (b.y - a.y) * ratio,
        z = a.z + (b.z - a.z) * ratio
    )
  }

  private fun groupByWindow(
      rawData: List<SensorData>,
      startTimeMillis: Long,
      windowCount: Int,
      windowMillis: Int
  ): List<List<SensorData>> {
    val windows = List(windowCount) { mutableListOf<SensorData>() }

    for (sample in rawData) {
      // Samples must lie inside the window, because this index is used as a list position as is.
      val windowIndex =
          (sample.timestamp.subtractMillis(startTimeMillis).toEpochMilli() / windowMillis).toInt()
      windows[windowIndex].add(sample)
    }

    return windows
  }

  private fun averageWindows(
      windows: List<List<SensorData>>,
      startTimeMillis: Long,
      windowMillis: Int
  ): List<SensorData?> {
    return windows
        .map { window -> Accumulator().apply { window.forEach { sensor -> add2(sensor) } } }
        .mapIndexed(
            fun(index: Int, average: Accumulator): SensorData? {
              // Each average is stamped with its slot's start time, not with the mean of its
              // samples' times.
              return average.toSample(Instant.ofEpochMilli(startTimeMillis + index * windowMillis))
            })
  }

  /**
   * Running sums per slot; a count of zero makes toSample return null, which marks the slot as
   * empty for interpolation.
   */
  private data class Accumulator(
      var x: Float = 0f,
      var y: Float = 0f,
      var z: Float = 0f,
      var count: Int = 0
  ) {
    fun add2(s: SensorData) {
      x += s.x; y += s.y; z += s.z; count++
    }

    fun toSample(timestamp: Instant): SensorData? {
      if (count == 0) return null
      return SensorData(timestamp, x / count, y / count, z / count)
    }
  }
}
