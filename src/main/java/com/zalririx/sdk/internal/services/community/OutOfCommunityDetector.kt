/*
 * Decides from a stream of positions whether the device has left an Area and reports the outcome
 * through a listener. Each event passes a pause check and the PositionFilter before the
 * containment test. An inside position clears the run of outside ones and reports false. The third
 * accepted outside position in a row reports true and pauses computation for five minutes. reset
 * clears the pause and the run and reports false.
 */
package com.zalririx.sdk.internal.services.community

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.community.geometry.Area
import com.zalririx.sdk.internal.services.community.geometry.GeoPointConverter

/**
 * @param area the area to use for matching
 * @param positionFilter to filter position
 */
internal class OutOfCommunityDetector(
    private val area: Area,
    private val positionFilter: PositionFilter = PositionFilter()
) {
    companion object {
        private const val TAG = "OutOfCommunityDetector"
    }

    /**
     * Holds accepted outside positions since the last inside one; only its size matters, and it is
     * cleared on an inside position, on reaching three, and on reset.
     */
    private val recentOutsidePositions = mutableListOf<PositionEvent>()
    /**
     * This must be set through setOutOfCommunityListener before a position reaches the containment
     * branch or reset runs; otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var outOfCommunityListener: (Boolean) -> Unit

    private var pausedAt: Instant? = null

    /** Determine whether the position is outside of the polygon. Call the listener if required
     */
    fun onPositionEvent(positionEvent: PositionEvent) {
        if (isComputationPaused()) {
            Log.d(TAG, "Position ignored: computation paused")
            return
        }

        // Filtered positions neither count toward nor clear the outside run.
        if (!positionFilter.accept(positionEvent)) {
            Log.d(TAG, "Position filtered: too similar")
            return
        }

        val isInside = area.contains(GeoPointConverter.toGeoPoint(positionEvent.position))
        when {
            isInside -> {
                Log.d(TAG, "Position contained in the polygon")
                recentOutsidePositions.clear()
                outOfCommunityListener(false)
            }
            else -> {
                Log.d(TAG, "Position outside of the polygon")
                recentOutsidePositions.add(positionEvent)
                // Example: outside, outside, inside, outside leaves a run of 1, so three
                // consecutive accepted outside positions are needed.
                if (recentOutsidePositions.size >= 3) {
                    Log.d(
                        TAG,
                        "3 positions were received which are outside of the polygon"
                    )
                    recentOutsidePositions.clear()
                    pauseComputation()
                    outOfCommunityListener(true)
                }
            }
        }
    }

    /**
     * This stays true while at most 300_000 ms have passed since pausedAt; 299 s gives true and
     * 301 s gives false. pausedAt is cleared only by reset.
     */
    fun isComputationPaused(): Boolean {
        return run {
            if (pausedAt == null) {
                false
            } else {
                pausedAt?.let {
                    val durationSinceLastPause =
                        it.durationTo(
                            Instant.now()
                        )
                    (durationSinceLastPause.toMillis() <= 5 * 60 * 1000)
                } ?: false
            }
        }
    }

    fun setOutOfCommunityListener(outOfCommunityListener: (Boolean) -> Unit) {
        this.outOfCommunityListener = outOfCommunityListener
    }

    private fun pauseComputation() {
        pausedAt = Instant.now()
    }

    fun reset() {
        pausedAt = null
        recentOutsidePositions.clear()
        outOfCommunityListener(false)
    }
}
