/*
 * Routes analytics events through a three-state switch: each event is sent at once to
 * PostHogWrapper, held in memory, or discarded, depending on the current state. logEvent changes
 * the state. Moving from collecting to flushing sends the held events first, and moving from
 * collecting to shut down discards them. trackScreen and flush forward to identify and reset only
 * while the state is not SHUT_DOWN.
 */
package app.analytics

import app.analytics.state.AnalyticsState
import app.analytics3.AnalyticsEvent

class AnalyticsTracker(
    private val postHogWrapper: PostHogWrapper
) : app.analytics3.AnalyticsTracker {
    /**
     * Starts shut down, so events are neither sent nor queued until logEvent sets a state.
     */
    private var behaviour: AnalyticsState = AnalyticsState.SHUT_DOWN
    /**
     * Gains events only in ONLY_COLLECTING, and is emptied when logEvent switches from that state
     * to either other state.
     */
    private val pendingEvents = mutableListOf<AnalyticsEvent>()

    override fun logTrackingEvent(event: AnalyticsEvent) {
        when (behaviour) {
            AnalyticsState.COLLECTING_AND_FLUSHING -> {
                sendEvent(event)
            }

            AnalyticsState.ONLY_COLLECTING -> {
                pendingEvents.add(event)
            }

            AnalyticsState.SHUT_DOWN -> {
                // noop
            }
        }
    }

    override fun trackScreen(userHash: String) {
        if (behaviour != AnalyticsState.SHUT_DOWN) {
            postHogWrapper.identify(userHash)
        }
    }

    override fun flush() {
        if (behaviour != AnalyticsState.SHUT_DOWN) {
            postHogWrapper.reset()
        }
    }

    private fun sendEvent(event: AnalyticsEvent) {
        postHogWrapper.captureEvent(
            event = event.key.value,
            properties = event.parameters
        )
    }


    /**
     * Any other change, such as SHUT_DOWN to COLLECTING_AND_FLUSHING, only sets the state and
     * leaves the queue untouched.
     */
    override fun logEvent(newBehaviour: AnalyticsState) {
        if (behaviour == AnalyticsState.ONLY_COLLECTING && newBehaviour == AnalyticsState.SHUT_DOWN) {
            // collected events are dropped when tracking gets shut down
            pendingEvents.clear()
        }

        // empty event queue
        if (behaviour == AnalyticsState.ONLY_COLLECTING && newBehaviour == AnalyticsState.COLLECTING_AND_FLUSHING) {
            while (pendingEvents.isNotEmpty()) {
                // Taking from the front sends the oldest event first, so queued A then B reach
                // PostHog as A then B.
                val pendingEvent = pendingEvents.removeAt(0)
                sendEvent(pendingEvent)
            }
        }

        behaviour = newBehaviour
    }

    companion object
}
