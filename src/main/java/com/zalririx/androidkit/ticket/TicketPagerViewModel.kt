/*
 * Backs a ticket pager screen by reading tracker details from the tracking repository, ordering
 * travel authorisations so those holding a user traveller come first, and mirroring the SDK state
 * into an open/closed flag. Collection of the SDK state starts in init and runs in viewModelScope
 * until the view model is cleared. Open and close calls go to the repository, while the
 * pager-viewed analytics event is sent only when the caller reports the first ticket opened.
 */
package com.zalririx.androidkit.ticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEventSender as AnalyticsEventTracker

import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.TravelAuthorisationsAndTravellers
import com.zalririx.common.domain.model.Traveler

import events.TicketPagerViewedAnalyticsEvent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

import app.repository.TrackerRepository as SdkTrackingRepository

class TicketPagerViewModel(
    private val trackingRepository: SdkTrackingRepository,
    private val analyticsEventTracker: AnalyticsEventTracker
) : ViewModel() {

    /**
     * Starts true, so observers see an open ticket before the first SDK state arrives.
     */
    private val _isTicketOpened = MutableStateFlow(true)
    val isTicketOpened = _isTicketOpened.asStateFlow()

    /**
     * Read once at construction and falls back to 0 without tracker details, so later repository
     * changes are not reflected here.
     */
    val travellerCount = trackingRepository.getTrackerDetails()?.travellerCount ?: 0

    val tracker = trackingRepository.getTrackerDetails()

    // Authorisations that contain a user traveller come first, followed by all remaining ones.
    private val userTravellerList: List<TravelAuthorisationsAndTravellers>
        get() {

            val userTravellers =
                trackingRepository.getTrackerDetails()?.travelAuthorisationsAndTravellers
                    ?.filter { auth -> auth.travellers.any { it is Traveler.User } }.orEmpty()

            // minus with a set drops every entry equal to a user entry, so [A technical, B user]
            // becomes [B, A].
            val technicalTravellers =
                trackingRepository.getTrackerDetails()?.travelAuthorisationsAndTravellers
                    ?.minus(userTravellers.toSet()).orEmpty()

            return userTravellers + technicalTravellers
        }

    init {
        viewModelScope.launch {
            trackingRepository.getSdkState().collect { sdkState ->
                Timber.d("New sdkState: $sdkState")
                // The ticket counts as open unless the SDK is closed or closing.
                if (sdkState is SdkState.SdkStateClosed || sdkState is SdkState.SdkStateClosing) {
                    _isTicketOpened.emit(false)
                } else {
                    _isTicketOpened.emit(true)
                }
            }
        }
    }

    fun trackTicketClosed() {
        trackingRepository.addTicketClosedEvent()
    }

    fun trackTicketOpened() {
        trackingRepository.addTicketOpenedEvent()
    }

    fun getTrackerReference() = trackingRepository.getTrackerDetails()?.reference

    fun getTravellerAt(index: Int): TravelAuthorisationsAndTravellers? {
        if (userTravellerList.isEmpty()) return null
        Timber.d("TravelAuthorisationsAndTravellers size: ${userTravellerList.size}")
        // Returns null only for an empty list, and any index at or past the size throws.
        return userTravellerList[index]
    }

    fun trackTicketOpenedIfNeeded(isFirstTicketOpened: Boolean) {
        if (isFirstTicketOpened) {
            analyticsEventTracker.track(TicketPagerViewedAnalyticsEvent.create())
        }
    }
}
