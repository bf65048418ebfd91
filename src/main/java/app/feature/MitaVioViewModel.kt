/*
 * Bridges the repository's transitions to the UI. The view model registers itself, plus a listener
 * that forwards each transition to the messaging service. It keeps the latest target state and
 * posts a one-shot UiEvent for each transition: Scheduled carries the planned time, while Aborted
 * or Performed both post Closed. Both user actions log their own analytics key and then abort the
 * plan.
 */
package app.feature

import androidx.lifecycle.ViewModel
import app.analytics3.EventName
import app.mitavio.notification.MitaVioMessagingService as MessagingService
import analytics.AnalyticsEventSender
import com.zalririx.common.sdk.mitavio.MitaVioState
import com.zalririx.common.sdk.mitavio.MitaVioTransition
import com.zalririx.sdk.api.domains.Instant
import livedata.SingleLiveEvent
import mitavio.listener.MitaVioListener as MitaVioRepository
import mitavio.listener.MitaVioTransitionListener

class MitaVioViewModel(
    private val mitaVioRepository: MitaVioRepository,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val messagingService: MessagingService
) : ViewModel(), MitaVioTransitionListener {

    private val events = SingleLiveEvent<UiEvent>()
    private var state = mitaVioRepository.state

    // The messaging service hears the transitions through this one listener, added and removed as one.
    private val messagingListener = MitaVioTransitionListener { messagingService.onMitaVioTransition(it) }

    /**
     * Kotlin runs property initializers and init in declaration order, so state and
     * messagingListener must stay above this block. The replay below calls onTransition directly,
     * so an existing plan reaches the UI as Scheduled but is not sent to the messaging service.
     */
    init {
        mitaVioRepository.addTransitionListener(this)
        mitaVioRepository.addTransitionListener(messagingListener)
        (state as? MitaVioState.Planned)?.let { onTransition(MitaVioTransition.Scheduled(it)) }
    }

    override fun onTransition(mitaVioTransition: MitaVioTransition) {
        state = mitaVioTransition.targetState

        when (mitaVioTransition) {
            is MitaVioTransition.Scheduled -> events.post(UiEvent.Scheduled(mitaVioTransition.targetState.at))
            is MitaVioTransition.Aborted, is MitaVioTransition.Performed -> events.post(UiEvent.Closed)
        }
    }

    override fun onCleared() {
        mitaVioRepository.onMitaVioDeactivated(this)
        mitaVioRepository.onMitaVioDeactivated(messagingListener)
        super.onCleared()
    }

    fun getEvents(): SingleLiveEvent<UiEvent> = events

    fun continueTraveling() {
        analyticsEventTracker.trackKey(EventName.SMART_STOP_COUNTDOWN_CONTINUE_TRAVELING)
        abortPlanned()
    }

    fun stopJourney() {
        analyticsEventTracker.trackKey(EventName.SMART_STOP_COUNTDOWN_STOP_JOURNEY)
        abortPlanned()
    }

    /**
     * If state is anything other than Planned, for example after an Aborted transition, the cast
     * yields null and nothing is aborted.
     */
    private fun abortPlanned() {
        state
            .let { it as? MitaVioState.Planned }
            ?.abort()
    }

    sealed class UiEvent {
        object Closed : UiEvent()
        class Scheduled constructor(val plannedAt: Instant) : UiEvent()
    }
}
