/*
 * Exposes ticket tracking state and ticket details to a ticket screen. On creation it collects the
 * repository's ticket flow in viewModelScope through SdkStateCollector, which writes into
 * mutableTrackingState. The UI reads only the read-only trackingState view. The ticket count and
 * tracker details are read once at construction, while the identifier and authorisation lookups
 * query the repository again on every call.
 */
package ticket.viewmodel

import timber.log.Timber
import analytics.AnalyticsEventSender
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.event.ViewTicketEvent
import app.repository.TrackerRepository
import com.zalririx.common.domain.model.TrackerDetails
import com.zalririx.common.domain.model.TravelAuthorisationsAndTravellers
import com.zalririx.common.domain.model.Traveler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class TrackingViewModel(
    private val sdkTrackingRepository: TrackerRepository,
    private val analyticsEventTracker: AnalyticsEventSender,
) : ViewModel() {
    /**
     * The flag starts as true, so tracking shows until the first non-warning state arrives. It is
     * internal so that SdkStateCollector can emit into it.
     */
    internal val mutableTrackingState = MutableStateFlow(true)

    private val trackingState = mutableTrackingState.asStateFlow()

    private val detailsCount =
        sdkTrackingRepository
            .getTrackerDetails()
            ?.ticketsCount ?: 0

    private val trackerDetails = sdkTrackingRepository.getTrackerDetails()

    init {
        viewModelScope.launch {
            sdkTrackingRepository
                .observeTicket()
                .collect(SdkStateCollector(this@TrackingViewModel))
        }
    }

    fun onTicketClosed() {
        sdkTrackingRepository.addTicketClosedEvent()
    }

    fun onTicketOpened() {
        sdkTrackingRepository.addTicketOpenedEvent()
    }

    fun getTrackerIdentifier(): String? =
        sdkTrackingRepository.getTrackerDetails()?.ticketLanguage

    fun getDetailsCount(): Int = detailsCount

    fun getTrackerDetails(): TrackerDetails? = trackerDetails

    /**
     * pageNumber indexes the reordered list from getUserAuthorisations. Any value outside 0 until
     * its size throws IndexOutOfBoundsException.
     */
    fun getAuthorisation(pageNumber: Int): TravelAuthorisationsAndTravellers? =
        if (getUserAuthorisations().isEmpty()) {
            null
        } else {
            Timber.d("TravelAuthorisationsAndTravellers size: " + getUserAuthorisations().size)
            getUserAuthorisations()[pageNumber]
        }

    fun getTrackingState(): StateFlow<Boolean> = trackingState

    fun onWarningsVisibilityChanged(visible: Boolean) {
        if (visible) {
            analyticsEventTracker.sendEvent(ViewTicketEvent.notification)
        }
    }

    /**
     * Puts authorisations with at least one Traveler.User first and keeps the original order
     * within each group. For example, [A(other), B(user), C(user)] becomes [B, C, A]. The set
     * subtraction removes every entry equal to a user entry, so duplicates stay only in the user
     * group and the total count is kept.
     */
    private fun getUserAuthorisations(): List<TravelAuthorisationsAndTravellers> {
        val authorisationsForUser =
            sdkTrackingRepository
                .getTrackerDetails()
                ?.travelAuthorisationsAndTravellers
                ?.filter { it.travelers.any { traveler -> traveler is Traveler.User } }
                .orEmpty()
        val otherAuthorisations =
            sdkTrackingRepository
                .getTrackerDetails()
                ?.travelAuthorisationsAndTravellers
                ?.let { all -> all - authorisationsForUser.toSet() }
                .orEmpty()
        return authorisationsForUser + otherAuthorisations
    }
}
