/*
 * Decides whether the free-rides entry for a journey is shown, and reports taps on it. At
 * construction a coroutine records whether user details exist. updateVisibility combines that flag
 * with the journey-count rule and the ended state, and posts GONE unless all three hold.
 */
package com.zalririx.androidkit.journey.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsService
import analyticsevents.FreeRidesClicked
import countedjourneys.CountedJourneysRepository
import freerides.FreeRidesRules
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import app.repository.UserRepository as UserDetailsRepository
import com.zalririx.common.ui.model.Visibility
import com.zalririx.common.ui.model.Visibility.Companion.asVisibility

class JourneyFreeRidesViewModel(
    private val analyticsService: AnalyticsService,
    private val countedJourneysRepository: CountedJourneysRepository,
    private val userDetailsRepository: UserDetailsRepository
) : ViewModel() {

    /**
     * This stays null until the init coroutine finishes, so any visibility update made before then
     * posts GONE.
     */
    private var freeRidesAvailable: Boolean? = null

    init {
        viewModelScope.launch {
            freeRidesAvailable = (userDetailsRepository.getDetails() != null)
        }
    }

    private fun canUseFreeRides() =
        FreeRidesRules.isAvailable(countedJourneysRepository.count(), minimumNumberOfJourneys = 4)

    val visibility = MutableLiveData(Visibility.GONE)
    fun updateVisibility(hasJourneyEnded: Boolean) {
        visibility.postValue((hasJourneyEnded && canUseFreeRides() && freeRidesAvailable == true).asVisibility())
    }

    val freeRidesEvent = SingleLiveEvent<Unit>()
    fun onFreeRidesClicked() {
        analyticsService.track(FreeRidesClicked())
        // The click is tracked before the event fires. The event is set with value rather than
        // posted, so this must be called on the main thread.
        freeRidesEvent.value = Unit
    }
}
