/*
 * Sealed, so a when over these events is checked for exhaustiveness; two subtypes carry a journey
 * state or notification payload, and three are singleton objects.
 */
package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

/**
 * What drives the be-out state machine.
 */
internal sealed interface BeOutEvent {
    data class JourneyStateChanged(val state: JourneyStateWithTracker) : BeOutEvent

    data class NotificationReceived(val payload: BeOutNotificationPayload) : BeOutEvent

    data object TickerTick : BeOutEvent

    data object TimerElapsed : BeOutEvent

    data object UserAbort : BeOutEvent
}
