/*
 * Bridges the stop repository to the UI. It registers itself and the messaging service as
 * repository listeners, caches the repository state, and turns each transition into a one-shot
 * event. A scheduled transition becomes an event carrying the planned time, while an aborted or
 * performed one becomes a dismissal. Both button handlers log analytics and then abort the cached
 * stop if it is still planned.
 */
package com.zalririx.androidkit.travel.mitavio

import androidx.lifecycle.ViewModel

import com.zalririx.common.sdk.mitavio.MitaVioState
import com.zalririx.common.sdk.mitavio.MitaVioTransition
import com.zalririx.sdk.api.domains.Instant

import analytics.AnalyticsService
import mitavio.listener.MitaVioListener
import mitavio.listener.MitaVioListener as MitaVioRepository
import livedata.SingleLiveEvent
import app.mitavio.notification.MitaVioMessagingService as MessagingService

class MitaVioViewModel(
    private val mitaVioRepository: MitaVioRepository,
    private val analyticsService: AnalyticsService,
    private val messagingService: MessagingService
) : ViewModel(), MitaVioListener {

    val events = SingleLiveEvent<Event>()

    /**
     * Cached copy of the repository state, replaced on every transition; abortPlannedStop reads
     * this rather than asking the repository.
     */
    private var state = mitaVioRepository.state

    init {
        mitaVioRepository.addListener(this)
        // Both listeners are removed again in onCleared, so the registration lasts exactly as long
        // as this view model.
        mitaVioRepository.addListener(messagingService)

        // an already planned stop is reported as a newly scheduled one so it is not missed
        (state as? MitaVioState.Planned)?.also {
            onMitaVioTransition(MitaVioTransition.Scheduled(it))
        }
    }

    sealed class Event {
        class Scheduled(val plannedAt: Instant): Event()

        object Dismissed: Event()
    }

    private fun abortPlannedStop() {
        // Copied into a local so the smart cast to Planned works on the mutable property.
        val planned = state
        if (planned is MitaVioState.Planned) {
            planned.abort()
        }
    }

    override fun onMitaVioTransition(transition: MitaVioTransition) {
        // Updated before posting, so the cached state is already current when observers receive
        // the event.
        state = transition.targetState

        when (transition) {
            is MitaVioTransition.Scheduled -> {
                events.post(Event.Scheduled(transition.targetState.at))
            }
            is MitaVioTransition.Aborted,
            is MitaVioTransition.Performed -> {
                events.post(Event.Dismissed)
            }
        }
    }

    override fun onCleared() {
        mitaVioRepository.removeListener(this)
        mitaVioRepository.removeListener(messagingService)
        super.onCleared()
    }

    fun onContinueTravelingClicked() {
        analyticsService.track(AnalyticsService.AnalyticsEvent.SMART_STOP_COUNTDOWN_CONTINUE_TRAVELING)

        abortPlannedStop()
    }

    fun onStopJourneyClicked() {
        analyticsService.track(AnalyticsService.AnalyticsEvent.SMART_STOP_COUNTDOWN_STOP_JOURNEY)

        abortPlannedStop()
    }
}
