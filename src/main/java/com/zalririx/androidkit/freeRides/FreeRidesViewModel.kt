/*
 * Holds the referral screen's state. On creation it fetches the campaign amount and then the
 * user's referral code, exposing them through a StateFlow and LiveData alongside a loading flag
 * and an events stream. Copy and share read those cached values and pass them to an optional
 * navigator set through setNavigator. Copy does nothing until a code is present, and neither
 * action reaches the navigator while it is null.
 */
package com.zalririx.androidkit.freeRides

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.MgmCampaignAmount
import fg.ErrorMapper
import gg.CopyConfirmation
import app.repository.UserRepository as UserDetailsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analytics.AnalyticsService
import timber.log.Timber
import t9.ReferralNavigator

class FreeRidesViewModel(
    private val userDetailsRepository: UserDetailsRepository,
    private val analyticsEventTracker: AnalyticsEventTracker,
) : ViewModel() {

    val events = MutableLiveData<Any>()

    private val campaignAmountState = MutableStateFlow<MgmCampaignAmount?>(null)

    val campaignAmount: StateFlow<MgmCampaignAmount?> = campaignAmountState.asStateFlow()

    val referralCodeLiveData = MutableLiveData<String>()

    val loadingLiveData = MutableLiveData<Boolean>()

    private var navigator: ReferralNavigator? = null

    init {
        viewModelScope.launch {
            // The amount is emitted before loadReferralCode starts, so the two fetches run one
            // after the other, not in parallel.
            campaignAmountState.emit(userDetailsRepository.fetchCampaignAmount())
            loadReferralCode()
        }
    }

    fun setNavigator(navigator: ReferralNavigator?) {
        this.navigator = navigator
    }

    fun copyMgmCode() {
        val code = referralCodeLiveData.value ?: return
        analyticsEventTracker.track(AnalyticsService.Event.COPY_MGM_CODE)
        events.m(CopyConfirmation())
        navigator?.copyCode(code)
    }

    suspend fun loadReferralCode() {
        loadingLiveData.m(true)
        userDetailsRepository.fetchUserDetails().onSuccess {
            // A null referral code becomes an empty string rather than null.
            referralCodeLiveData.m(it.referralCode() ?: "")
        }.onFailure {
            Timber.e(it, "FreeRides getUserDetails error")
            events.m(ErrorMapper.map(it))
        }
        loadingLiveData.m(false)
    }

    fun shareMgmCode() {
        analyticsEventTracker.track(AnalyticsService.Event.SHARE_MGM_CODE)
        // The share event is tracked even when the amount or code is not yet loaded and nothing is
        // shared.
        val amount = campaignAmount.value ?: return
        val code = referralCodeLiveData.value ?: return
        navigator?.share(amount.formattedAmount(), code)
    }
}
