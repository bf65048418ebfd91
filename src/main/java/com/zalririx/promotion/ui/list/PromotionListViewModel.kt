/*
 * Drives the promotion list screen. It exposes LiveData for the loading state, the voucher total,
 * the mapped promotions, the section header and the BelmeRix button, and it posts navigation
 * actions to navigationEvents. loadData starts two independent coroutines on viewModelScope, and
 * both send failures through the ReportingExceptionHandler into refreshTrigger. Loading is shown
 * from construction and is hidden only by the voucher job. Promotion clicks arrive either through
 * the mapper callback wired in init or through onPromotionSelected, and both paths meet in
 * toPromotionDetails.
 */
package com.zalririx.promotion.ui.list

import android.content.res.Resources
import android.view.View
import analytics.AnalyticsEventSender
import app.analytics.event.ViewBelmeRixScreenEvent
import app.analytics3.EventName
import app.errors2.ReportingExceptionHandler
import app.repository.CommunityRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.CurrencyId
import com.zalririx.common.domain.model.Money
import com.zalririx.common.model.AddingButtonItemViewModel
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.Visibility
import app.error2.ErrorMessage
import com.zalririx.promotion.R
import com.zalririx.promotion.ui.list.PromotionListAction.ToCreditHistory
import com.zalririx.promotion.ui.list.PromotionListAction.ToBelmeRix
import com.zalririx.promotion.ui.list.PromotionListAction.ToPromotionDetails
import app.list.adapter.ListItemModel as PromotionUiModel
import com.zalririx.promotion.ui.model.VouchersAmountUiModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import promotion.domain.PromotionsRepository
import promotion.domain.VoucherTotalCalculator
import mappers.PromotionsMapper
import mappers.VouchersAmountMapper

internal class PromotionListViewModel(
    resources: Resources,
    private val communitiesRepository: CommunityRepository,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val totalCreditUseCase: VoucherTotalCalculator,
    private val promotionsRepository: PromotionsRepository,
    private val promotionsMapper: PromotionsMapper,
    private val vouchersAmountMapper: VouchersAmountMapper,
) : ViewModel() {

    val loadingVisibility = MutableLiveData<Visibility>()
    /**
     * Mirrors loadingVisibility through toggle(), so it has a value once init sets the loading
     * state to VISIBLE.
     */
    val invertedLoadingVisibility = loadingVisibility.map { it.toggle() }

    val vouchersAmount = MutableLiveData<VouchersAmountUiModel>()
    val promotions = MutableLiveData<List<PromotionUiModel>>()

    /**
     * Built once with GONE visibility; each load publishes a copy that changes only the
     * visibility.
     */
    private val activePromotionsHeader = resources.getString(
        R.string.ActivePromotionsTitle
    ).let {
        SectionHeaderTextData(
            text = it,
            contentDescription = it,
            visibility = View.GONE
        )
    }

    val sectionHeader = MutableLiveData(activePromotionsHeader)
    val belmeRixButton = MutableLiveData(
        AddingButtonItemViewModel(
            R.drawable.ic_gift,
            R.string.JoinNewPromotion,
        )
    )

    val navigationEvents = SingleLiveEvent<PromotionListAction>()
    val refreshTrigger = MutableLiveData<ErrorMessage>()

    // Coroutine context for the loading jobs; failures are handed to refreshTrigger
    private val promotionsStateHolder = ReportingExceptionHandler(refreshTrigger)

    init {
        loadingVisibility.value = Visibility.VISIBLE
        // The mapper keeps a reference back to this view model and uses it to report item clicks
        // from the mapped list.
        promotionsMapper.onPromotionSelected = ::toPromotionDetails
    }

    fun onBelmeRixClick(isActionBarButton: Boolean) {
        val event = if (isActionBarButton) {
            ViewBelmeRixScreenEvent.actionBarButton
        } else {
            ViewBelmeRixScreenEvent.screenListButton
        }
        analyticsEventTracker.sendEvent(event)
        navigationEvents.value = ToBelmeRix
    }

    fun onPromotionSelected(promotionId: String?) {
        // A null id is dropped without any analytics or navigation.
        promotionId ?: return
        toPromotionDetails(promotionId)
    }

    fun onCreditHistoryClick() {
        navigationEvents.value = ToCreditHistory
    }

    /**
     * Both jobs run at the same time, so the call order does not fix which one finishes first.
     * Calling this again launches new jobs without cancelling earlier ones.
     */
    fun loadData() {
        loadActivePromotions()
        loadVouchersAmount()
    }

    private fun loadActivePromotions() {
        viewModelScope.launch(promotionsStateHolder) {
            val promotions = promotionsRepository.getCampaigns()

            // The header shows only when campaigns exist. For example, an empty list keeps it
            // GONE, while three campaigns make it VISIBLE.
            sectionHeader.value = activePromotionsHeader.copy(
                visibility = if (promotions.isNotEmpty()) View.VISIBLE else View.GONE
            )
            // Qualified with this@ because the local val promotions shadows the LiveData property.
            this@PromotionListViewModel.promotions.value = promotionsMapper.map(promotions)
        }
    }

    private fun loadVouchersAmount() {
        viewModelScope.launch(promotionsStateHolder) {
            val vouchersAmount = totalCreditUseCase.totalAmount().value
            val community = communitiesRepository.communityFlow().first()
            // Stays null when the community has no currency, so the mapper receives the pair
            // (null, money).
            val currency = community.currency?.let { CurrencyId(it.value) }
            val money = Money(vouchersAmount)
            this@PromotionListViewModel.vouchersAmount.value = vouchersAmountMapper.map(
                currency to money
            )
            // Runs only after both awaits succeed, so an exception earlier in this job leaves the
            // loading state as init set it. Campaign loading never changes it.
            loadingVisibility.value = Visibility.GONE
        }
    }

    private fun toPromotionDetails(promotionId: String) {
        // The analytics key is tracked before the navigation action is posted.
        analyticsEventTracker.trackKey(
            analyticsKey = EventName.VIEW_PROMOTION_DETAILS
        )
        navigationEvents.value = ToPromotionDetails(promotionId)
    }

}
