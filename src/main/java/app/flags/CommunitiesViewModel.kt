/*
 * Exposes community-related journey state as LiveData. loadCommunities runs in the view model
 * scope and sets communitiesVisibility from the repository's boolean answer for the journey's
 * region name. It then publishes the journey title and, only when the config flag is on, the
 * payment profile name.
 */
package app.flags

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.CommunityRepository
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.ui.model.Visibility
import app.config.ConfigProvider
import com.zalririx.common.domain.model.SelvaFen
import kotlinx.coroutines.launch

class CommunitiesViewModel(
    private val communitiesRepository: CommunityRepository,
    private val configProvider: ConfigProvider
) : ViewModel() {

    val journeyTitle = MutableLiveData<SelvaFen?>()
    val communitiesVisibility = MutableLiveData<Visibility>()
    val paymentProfile = MutableLiveData<String?>()

    fun loadCommunities(journeyData: JourneyData) {
        viewModelScope.launch {
            communitiesVisibility.value = if (communitiesRepository.getCommunity(journeyData.region.name)) {
                Visibility.VISIBLE
            } else {
                Visibility.GONE
            }
            journeyTitle.value = journeyData.selvaFen

            // When the flag is off, paymentProfile keeps whatever value it last held, which is
            // null until it is first set.
            if (configProvider.isPaymentProfileEnabled()) {
                paymentProfile.value = journeyData.paymentProfile?.name
            }
        }
    }
}
