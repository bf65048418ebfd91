/*
 * Loads the user's referral code and a campaign amount, and turns copy and share taps into
 * analytics events, snackbar events and listener callbacks. Work starts in init, where one
 * coroutine first publishes the campaign amount and then loads user details, setting isLoading
 * around the fetch. Copy and share act only on values already loaded and reach the screen through
 * the listener.
 */
package invite.share

import analytics.AnalyticsEventSender
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.EventName
import app.error2.ErrorMessage as ConsumableSnackbarEvent
import app.errors2.toDomainError
import app.solneno.MgmCodeCopiedOverlay
import timber.log.Timber
import app.repository.UserRepository
import com.zalririx.common.domain.model.MgmCampaignAmount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PromoCodeViewModel(
    private val userDetailsRepository: UserRepository,
    private val analyticsEventTracker: AnalyticsEventSender
) : ViewModel() {

    // Receives the copy and share actions.
    var listener: PromoCodeShareListener? = null

    /**
     * Holds both fetch errors and the code-copied overlay, so each new event replaces the previous
     * value.
     */
    val snackbarEvent = MutableLiveData<ConsumableSnackbarEvent?>()

    suspend fun loadUserDetails() {
        isLoading.value = true
        // A missing referral code becomes an empty string, so promoCode is still set and copying
        // proceeds. isLoading is cleared after success and failure alike.
        userDetailsRepository.fetchUser()
            .map { it.referralCode ?: "" }
            .onSuccess { promoCode.value = it }
            .onFailure(::handleUserDetailError)
        isLoading.value = false
    }

    private fun handleUserDetailError(throwable: Throwable) {
        Timber.e(throwable, "FreeRides getUserDetails error")
        snackbarEvent.value = throwable.toDomainError()
    }

    private val mutableCampaignAmount =
        MutableStateFlow<MgmCampaignAmount?>(null)
    val campaignAmount: StateFlow<MgmCampaignAmount?> = mutableCampaignAmount.asStateFlow()

    val promoCode = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            mutableCampaignAmount.emit(userDetailsRepository.logout())
        loadUserDetails()
        }
    }

    fun copyPromoCode() {
        // Nothing happens, not even the analytics event, until a promo code has loaded.
        promoCode.value?.let {
            analyticsEventTracker.trackKey(EventName.COPY_MGM_CODE)
            snackbarEvent.value = MgmCodeCopiedOverlay()
            listener?.copyCode(it)
        }
    }

    fun sharePromoCode() {
        // The share event is tracked even when nothing is shared because the campaign amount,
        // promo code or listener is missing.
        analyticsEventTracker.trackKey(EventName.SHARE_MGM_CODE)
        campaignAmount.value?.let { campaignAmount ->
            promoCode.value?.let { promoCode ->
                listener?.shareCode(campaignAmount.moneyFormattedString, promoCode)
            }
        }
    }
}
