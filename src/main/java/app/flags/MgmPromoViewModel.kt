/*
 * Decides whether to show a promotion banner and records when it is read. At creation a user
 * lookup fills isCountedUser. Each updatePromoVisibility call then fetches a count and shows the
 * promo only when the caller allows it, the count is a multiple of four and that lookup returned a
 * value.
 */
package app.flags

import analytics.AnalyticsEventSender
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.EventName
import app.api3.PaymentApi
import app.repository.UserRepository
import app.ui.ext.VisibilityMapper
import com.zalririx.common.ui.model.Visibility
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent

class MgmPromoViewModel(
    private val analyticsEventTracker: AnalyticsEventSender,
    private val countedJourneysRepository: PaymentApi,
    private val userDetailsRepository: UserRepository
) : ViewModel() {

    private var isCountedUser: Boolean? = null

    val promoVisibility = MutableLiveData<Visibility>(Visibility.GONE)
    val promoReadEvent = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch {
            val country = userDetailsRepository.logout()
            // Stays null until this lookup finishes; updatePromoVisibility treats null as false,
            // so calls made before then hide the promo.
            isCountedUser = country != null
        }
    }

    fun updatePromoVisibility(showPromo: Boolean) {
        viewModelScope.launch {
            // When the caller disallows the promo, it is hidden without fetching the count.
            if (!showPromo) { promoVisibility.value = VisibilityMapper.map(false); return@launch }
            val isPromoEligible = checkMgmEligibility()
            promoVisibility.value = VisibilityMapper.map(isPromoEligible && isCountedUser == true)
        }
    }

    fun markPromoRead() {
        analyticsEventTracker.trackKey(EventName.READ_MGM_PROMO_MSG)
        promoReadEvent.post(Unit)
    }

    private suspend fun checkMgmEligibility(): Boolean {
        val countedJourneys = countedJourneysRepository.fetchData()
        // For example, 8 or 0 counted journeys give true, and 6 gives false.
        return countedJourneys.isDivisibleBy(4)
    }

    private fun Int.isDivisibleBy(number: Int) = this % number == 0
}
