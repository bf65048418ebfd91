/*
 * Splits a stream of sensor samples into fixed-length time windows counted from the tracker's
 * check-in time and emits each finished window. Each sample either joins the open buffer or, once
 * it falls outside that buffer's span, closes and emits the buffer and starts a new one. The last
 * open buffer is emitted when the source stream completes. The open buffer is kept in a field
 * shared by every collection of windowFlow.
 */
package com.zalririx.sdk.internal.services.motionData

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.motionData.domain.DataWindow
import com.zalririx.sdk.internal.services.motionData.domain.SensorData
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.utils.addDuration
import com.zalririx.sdk.internal.utils.addMillis
import com.zalririx.sdk.internal.utils.durationBetween
import com.zalririx.sdk.internal.utils.subtractMillis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal class MotionDataProcessor(
    sensorDataCollector: SensorDataCollector,
    trackerData: TrackerData,
    private val windowMillis: Long = 20_000
) {
  val trackerId = trackerData.id

  private val checkedInMillis = trackerData.checkedInAt.toEpochMilli()
  private val windowDuration = Duration.ofMillis(windowMillis)

  private data class DataWindowBuffer(
      val startTime: Instant,
      private val index: Int,
      private val events: MutableList<SensorData>
  ) {
    fun addEvent(sensorData: SensorData) {
      events.add(sensorData)
    }

    // startTime is relative to check-in, so adding the check-in millis back gives the absolute
    // start, and start plus windowDuration gives the end.
    fun toDataWindow(windowDuration: Duration, checkedInAt: Long) =
        DataWindow(
            index,
            startTime.addMillis(checkedInAt),
            startTime.addMillis(checkedInAt).addDuration(windowDuration),
            events)

    companion object Factory {
      fun create(sensorData: SensorData, checkedInAt: Long, windowMillis: Long): DataWindowBuffer {
        // The index counts whole windows since check-in. With the default 20000 ms, a sample 45000
        // ms after check-in gets index 2 and a relative start of 40000 ms.
        val index = ((sensorData.timestamp.toEpochMilli() - checkedInAt) / windowMillis).toInt()
        val startTime = Instant.ofEpochMilli(index * windowMillis)
        return DataWindowBuffer(startTime, index, mutableListOf(sensorData))
      }
    }
  }

  private var currentWindow: DataWindowBuffer? = null

  val windowFlow: Flow<DataWindow> =
      flow {
            sensorDataCollector.data
                .onEach { sensorData ->
                  when (val currentWindow = currentWindow) { // to have smart cast
                    null -> {
                      DataWindowBuffer.Factory
                          .create(sensorData, checkedInMillis, windowMillis)
                          .let { this@MotionDataProcessor.currentWindow = it }
                    }
                    else -> {
                      // Moves the sample to the same check-in-relative time base as startTime so
                      // the two can be compared.
                      val currentTime = sensorData.timestamp.subtractMillis(checkedInMillis)

                      when {
                        currentTime.durationBetween(currentWindow.startTime) < windowDuration -> {
                          currentWindow.addEvent(sensorData)
                        }
                        else -> {
                          // The new buffer takes its index from this sample's timestamp, so
                          // windows that received no samples are skipped and never emitted empty.
                          emit(currentWindow.toDataWindow(windowDuration, checkedInMillis))
                          DataWindowBuffer.Factory
                              .create(sensorData, checkedInMillis, windowMillis)
                              .let { this@MotionDataProcessor.currentWindow = it }
                        }
                      }
                    }
                  }
                }
                .onCompletion {
                  when (val currentWindow = currentWindow) {
                    null -> {}
                    else -> {
                      // The field is cleared before emitting, so a later collection does not start
                      // with a leftover buffer.
                      this@MotionDataProcessor.currentWindow = null
                      this@flow.emit(currentWindow.toDataWindow(windowDuration, checkedInMillis))
                    }
                  }
                }
                .collect()
          }
}
