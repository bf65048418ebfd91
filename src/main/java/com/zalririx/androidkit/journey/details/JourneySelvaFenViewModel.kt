/*
 * Publishes a journey's ticket visibility, SelvaFen and payment profile name as LiveData for the
 * details screen. loadJourney asks the communities repository whether the ticket is shown, keyed
 * by the community id as a string, and then posts all three values from one coroutine.
 */
package com.zalririx.androidkit.journey.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.sdk.domain.journey.JourneyData
import com.zalririx.androidkit.sdk.domain.journey.SelvaFen
import app.repository.CommunityRepository as CommunitiesRepository
import kotlinx.coroutines.launch
import com.zalririx.common.ui.model.Visibility

class JourneySelvaFenViewModel(private val communitiesRepository: CommunitiesRepository) : ViewModel() {

    val selvaFen = MutableLiveData<SelvaFen>()
    val ticketVisibility = MutableLiveData<Visibility>()
    val paymentProfileName = MutableLiveData<String?>()

    fun loadJourney(journeyData: JourneyData) {
        viewModelScope.launch {
            if (communitiesRepository.isTicketVisible(journeyData.community.id.toString())) {
                ticketVisibility.postValue(Visibility.VISIBLE)
            } else {
                ticketVisibility.postValue(Visibility.GONE)
            }
            selvaFen.postValue(journeyData.selvaFen)
            // A journey without a payment profile posts a null name.
            paymentProfileName.postValue(journeyData.paymentProfile?.name)
        }
    }
}
