/*
 * Turns sensor windows into motion events for one tracker at a time. process either reuses the
 * window producer when the tracker id is unchanged or builds a new one. In both cases it starts
 * the sensor collector and returns a flow that maps each window to an event. reset stops
 * collection and drops the producer.
 */
package com.zalririx.sdk.internal.services.motionData

import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataFeatures
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataWindow
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.motionData.domain.DataFeature
import com.zalririx.sdk.internal.services.motionData.domain.DataWindow
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DefaultMotionDataProcessor(
    private val sensorDataCollector: SensorDataCollector,
    private val timeDomainCalculator: (DataWindow) -> List<DataFeature>,
    private val frequencyDomainCalculator: (DataWindow) -> List<DataFeature>,
    private val serverClock: ServerClock
) : MotionDataProcessor2 {
    /**
     * Producer for the tracker last passed to process; it is null before the first call and after
     * reset, so the next process call then builds a new one.
     */
    private var currentWindow: MotionDataProcessor? = null

    override fun process(trackerData: TrackerData): Flow<MotionDataEvent>? {
        // Keep the current window producer while the tracker stays the same
        if (currentWindow?.trackerId?.value() == trackerData.id.value()) {
            sensorDataCollector.start()
            return currentWindow?.toEventFlow()
        }
        // Reached when the id differs or no producer exists yet; the new producer is bound to this
        // tracker and replaces the previous one.
        currentWindow =
            MotionDataProcessor(
                sensorDataCollector, trackerData
            )
        sensorDataCollector.start()
        return currentWindow?.toEventFlow()
    }

    override fun reset() {
        // Clearing the producer after stopping means the next process call always builds a fresh
        // producer and starts the collector again.
        sensorDataCollector.stop()
        currentWindow = null
    }

    private fun MotionDataProcessor.toEventFlow(): Flow<MotionDataEvent> {
        // Each window becomes one event: its features are the time-domain list followed by the
        // frequency-domain list, and its timestamp is read from the server clock when that window
        // is mapped.
        return windowFlow
            .map { dataWindow ->
                MotionDataEvent(
                    window = MotionDataWindow.fromDataWindow(dataWindow),
                    features = MotionDataFeatures.fromDataFeatureList(
                        timeDomainCalculator(
                            dataWindow
                        ) + frequencyDomainCalculator(dataWindow)
                    ),
                    timestamp = serverClock.currentTime()
                )
            }
    }
}
