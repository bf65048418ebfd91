/*
 * Backs the promotions list screen. On creation it shows progress, routes the mapper's item clicks
 * to the details path, and loads promotions into promotionItems. loadVouchersAmount pairs the
 * total credit with the configured currency, publishes it and then hides progress. User actions
 * record analytics where shown and post one-shot PromotionsEvent values on events, while coroutine
 * failures go through errorHandler into errorState.
 */
package com.zalririx.androidkit.promotion.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.CurrencyId
import com.zalririx.common.model.AddingButtonItemViewModel
import cc.PromotionsRepository
import fg.ErrorStateLiveData
import app.analytics3.AnalyticsEvent
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import mb.PromotionsMapper
import mb.VouchersAmountMapper
import me.PromotionToggle
import com.zalririx.common.ui.model.Visibility
import nb.GetTotalCredit
import app.repository.CommunityRepository as CommunitiesRepository
import livedata.SingleLiveEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PromotionsViewModel(
    private val communitiesRepository: CommunitiesRepository,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val getTotalCredit: GetTotalCredit,
    private val promotionsRepository: PromotionsRepository,
    private val promotionsMapper: PromotionsMapper,
    private val vouchersAmountMapper: VouchersAmountMapper,
) : ViewModel() {

    val vouchersAmount = MutableLiveData<VouchersAmountUiModel>()
    val addButton = MutableLiveData(
        AddingButtonItemViewModel(
            R.drawable.ic_add_gift_box,
            R.string.JoinNewPromotion
        )
    )
    val events = SingleLiveEvent<PromotionsEvent>()
    val progressVisibility = MutableLiveData<Visibility>()
    /**
     * Derived from progressVisibility by applying toggle() to each new value, so it is never set
     * directly.
     */
    val progressVisibilityToggled = progressVisibility.map { it.toggle() }
    val promotionItems = MutableLiveData<List<PromotionUiModel>>()
    val errorState: MutableLiveData<Throwable> = MutableLiveData()
    /**
     * Passed into every launch in this class so that failures in those coroutines are reported
     * through errorState.
     */
    private val errorHandler = ErrorStateLiveData(errorState)

    init {
        progressVisibility.value = Visibility.VISIBLE
        // Registered before the first map call, so the items the mapper builds can route clicks to
        // toPromotionDetails.
        promotionsMapper.setOnClick(::toPromotionDetails)
        // viewModelScope runs on the main thread, so setting .value directly is allowed, and the
        // load is cancelled when the ViewModel is cleared.
        viewModelScope.launch(errorHandler) {
            promotionsRepository.getPromotions().let {
                promotionItems.value = promotionsMapper.map(it)
            }
        }
    }

    /**
     * Both the mapper callback and onPromotionClicked end here, so each path tracks the analytics
     * event before posting ShowDetails.
     */
    private fun toPromotionDetails(promotionId: String) {
        analyticsEventTracker.track(AnalyticsEvent.Action.VIEW_PROMOTION_DETAILS)
        events.value = PromotionsEvent.ShowDetails(promotionId)
    }

    /**
     * Progress is set to GONE only at the end of this coroutine, so it stays VISIBLE from init
     * until this call has published an amount.
     */
    fun loadVouchersAmount() {
        viewModelScope.launch(errorHandler) {
            val amount = getTotalCredit.execute()
            // Pairs the configured currency with the total credit
            val vouchersAmount = Pair(
                communitiesRepository
                    .observeConfig()
                    .first().currency
                    ?.let { CurrencyId.from(it) },
                amount,
            )
            // The qualified name is needed because the local val vouchersAmount shadows the
            // property.
            this@PromotionsViewModel.vouchersAmount.value =
                vouchersAmountMapper.map(vouchersAmount)
            progressVisibility.value = Visibility.GONE
        }
    }

    fun togglePromotions(isEnabled: Boolean) {
        val event = if (isEnabled) PromotionToggle.on() else PromotionToggle.off()
        analyticsEventTracker.trackToggle(event)
        // Toggled is posted for both states; only the analytics event depends on isEnabled.
        events.value = PromotionsEvent.Toggled
    }

    fun onPromotionClicked(promotionId: String?) {
        // A null id is ignored, with no analytics and no event.
        promotionId ?: return
        toPromotionDetails(promotionId)
    }

    fun onAddClicked() {
        events.value = PromotionsEvent.AddPromotion
    }
}
