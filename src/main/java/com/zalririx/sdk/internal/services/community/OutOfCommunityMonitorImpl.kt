/*
 * Connects a PositionMonitor to an OutOfCommunityDetector for one area. start hands the listener
 * to the detector and subscribes, after which each position, requested at balanced accuracy, is
 * forwarded to the detector. stop unsubscribes and resets the detector, which reports false.
 */
package com.zalririx.sdk.internal.services.community

import android.util.Log
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.community.geometry.Area
import com.zalririx.sdk.internal.services.position.PositionListener
import com.zalririx.sdk.internal.services.position.PositionMonitor

internal class OutOfCommunityMonitorImpl(
    private val positionMonitor: PositionMonitor,
    area: Area
) : OutOfCommunityMonitor {

    companion object {
        private const val TAG = "OutOfCommunityMonitorImpl"
    }

    private val detector: OutOfCommunityDetector = OutOfCommunityDetector(area)

    private val positionListener = object : PositionListener {
        override val accuracyLevel: PositioningAccuracyLevel
            get() = PositioningAccuracyLevel.BALANCED

        override fun onPositionEvent(positionEvent: PositionEvent) {
            detector.onPositionEvent(positionEvent)
        }
    }

    /**
     * The listener is set before subscribing, so the first forwarded position finds it
     * initialized.
     */
    fun start(outOfCommunityListener: (Boolean) -> Unit) {
        detector.setOutOfCommunityListener(outOfCommunityListener)

        Log.d(TAG, "start")

        positionMonitor.addListener(positionListener)
    }

    override fun stop() {
        Log.d(TAG, "stop")
        positionMonitor.removeListener(positionListener)
        // This runs after unsubscribing, so no further positions arrive. reset invokes the
        // listener with false, so calling stop before start throws.
        detector.reset()
    }
}
