/*
 * Backs a promotion details screen: it loads a promotion, handles entering a promo code and
 * leaving the promotion, and publishes the results as UI state. loadPromotionById fetches the
 * promotion through the repository, then stores it, sets the loyalty flag and publishes its
 * description URL, auth headers and leave action. onPromoCodeEntryChanged stores an entry and
 * fills the terms UI from its confirm step. submitCurrentPromoCode then sends that code with its
 * confirm token and, on success, marks the terms accepted with a next-step link. Leaving and
 * submitting do nothing until a promotion or entry has been stored, and failures become an error
 * message resource in the state.
 */
package app.promotion

import analytics.AnalyticsEventSender
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.EventName
import app.error2.ApiError
import app.error2.ErrorMessage
import app.errors2.ConversionException
import app.errors2.toDomainError
import app.links.utm.UtmLinkBuilder
import app.web.ExternalUrlBuilder
import com.zalririx.common.domain.model.web.ExternalUrl
import com.zalririx.common.domain.model.web.ZalririxUtmValue
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.promotion.R
import com.zalririx.promotion.data.model.Promotion
import com.zalririx.promotion.ui.details.model.PromotionDetailsUiState
import com.zalririx.promotion.ui.details.model.PromotionsTermsUiModel
import java.net.URL
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import promotion.LeaveCampaignActionMapper
import promotion.domain.AuthorizationHeaderProvider
import promotion.domain.PromotionsRepository
import timber.log.Timber

internal class PromotionDetailsViewModel(
    private val leavePromotionActionMapper: LeaveCampaignActionMapper,
    private val promotionsRepository: PromotionsRepository,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val getCampaignRequestHeaders: AuthorizationHeaderProvider,
    private val addZalririxUtmParameters: UtmLinkBuilder,
    private val externalUrlUtmParametersMapper: ExternalUrlBuilder
) : ViewModel() {

    /**
     * Set only in loadPromotionDetails; while it is null, leaveCurrentPromotion does nothing.
     */
    private var promotion: Promotion? = null
    /**
     * Set by onPromoCodeEntryChanged and read by hasPromoCodeEntry and submitCurrentPromoCode.
     */
    private var promoCodeEntry: PromoCodeEntry? = null

    /**
     * All changes go through update with copy, so coroutines writing different fields keep each
     * other's values.
     */
    private val promotionDetailsState: MutableStateFlow<PromotionDetailsUiState> =
        MutableStateFlow(PromotionDetailsUiState())
    val promotionDetailsFlow: StateFlow<PromotionDetailsUiState> =
        promotionDetailsState.asStateFlow()

    /**
     * True only when the last loaded promotion's appliqName is in loyaltyDiscountCodes; each load
     * overwrites it.
     */
    private val termsAcceptedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val termsAcceptedFlow: StateFlow<Boolean> = termsAcceptedState.asStateFlow()

    fun hasPromoCodeEntry(): Boolean = promoCodeEntry != null

    fun onPromoCodeEntryChanged(promoCodeEntry: PromoCodeEntry) {
        // Stored before the coroutine starts, so hasPromoCodeEntry is true at once, even when the
        // entry has no confirm step and an error follows.
        this.promoCodeEntry = promoCodeEntry

        viewModelScope.launch {
            // A missing confirm shows ApiError instead. For a ConfirmHtml with
            // requiresAcceptingConditions false, the terms view shows and the switch hides. For
            // any other confirm type both checks see null: the view and switch hide, campaignUrl
            // becomes null and the button label falls back to GenericOK.
            promoCodeEntry.confirm?.let { confirm ->
                promotionDetailsState.update { promotionDetailsUiState ->
                    promotionDetailsUiState.copy(
                        campaignUrl = confirm.getConfirmUrlFromConfirm()?.toString(),
                        termsAndConditionsModel = PromotionsTermsUiModel(
                            buttonTextRes =
                            (confirm as? PromoCodeEntry.Confirm.ConfirmHtml).getConfirmButtonLabelRes(),
                            isViewVisible = null != confirm.getRequiresAcceptingConditions(),
                            isSwitchVisible = confirm.getRequiresAcceptingConditions() == true
                        )
                    )
                }
            } ?: updateErrorMessage(ApiError())
        }
    }

    fun submitCurrentPromoCode() {
        this.promoCodeEntry?.let { promoCodeEntry: PromoCodeEntry ->
            submitPromoCode(promoCodeEntry)
        }
    }

    fun leaveCurrentPromotion() {
        promotion?.let { promotion: Promotion ->
            leavePromotion(promotion)
        }
    }

    /**
     * Adds the campaign-description UTM content value and rebuilds the URL. Only AssertionError
     * and UnsupportedOperationException fall back to the unchanged uri; other exceptions reach the
     * caller.
     */
    fun handlePromotionLink(uri: Uri): Uri {
        return try {
            val externalUrl = ExternalUrl(uri.toString())
            val utmUrl = addZalririxUtmParameters.toUtmUrl(
                externalUrl.value,
                ZalririxUtmValue.UTM_CONTENT_VALUE_CAMPAIGN_DESCRIPTION
            )

            externalUrlUtmParametersMapper.buildUrl(utmUrl)
        } catch (error: AssertionError) {
            Timber.e(error, "onPromotionLinkClicked AssertionError")
            uri
        } catch (error: UnsupportedOperationException) {
            Timber.e(error, "onPromotionLinkClicked UnsupportedOperationException")
            uri
        }
    }

    fun clearDialogs() {
        // Resets the flag that leavePromotion sets after a successful leave.
        promotionDetailsState.update { promotionDetailsUiState ->
            promotionDetailsUiState.copy(promotionLeft = false)
        }
    }

    /**
     * Undoes both fields set by onPromoCodeEntered.
     */
    fun clearTermsState() {
        promotionDetailsState.update { promotionDetailsUiState ->
            promotionDetailsUiState.copy(
                termsAndConditionsAccepted = false,
                nextStepLink = null
            )
        }
    }

    fun loadPromotionById(promotionId: String) {
        viewModelScope.launch {
            // Only ConversionException is caught; other failures from getCampaign are not handled
            // here.
            try {
                val promotion: Promotion = promotionsRepository.getCampaign(promotionId)

                loadPromotionDetails(promotion)
            } catch (error: ConversionException) {
                Timber.d(error)

                updateErrorMessage(error.toDomainError())
            }
        }
    }

    private fun submitPromoCode(promoCodeEntry: PromoCodeEntry) {
        // The token is read before launching. A null or empty token shows ApiError without calling
        // the repository.
        val confirmToken = promoCodeEntry.confirm?.token

        viewModelScope.launch {
            if (confirmToken.isNullOrEmpty()) {
                updateErrorMessage(ApiError())
                return@launch
            }

            try {
                val enteredPromoCode = promotionsRepository.submitPromoCode(
                    promoCodeEntry.promoCode,
                    confirmToken
                )

                // The repository's returned entry, not the stored one, supplies the next-step
                // link.
                onPromoCodeEntered(enteredPromoCode)
            } catch (error: ConversionException) {
                updateErrorMessage(error.toDomainError())
            }
        }
    }

    private fun leavePromotion(promotion: Promotion) {
        // Tracked before the request, so the event is sent even if leaving fails.
        analyticsEventTracker.trackKey(EventName.LEAVE_A_PROMOTION)

        viewModelScope.launch {
            try {
                promotionsRepository.leaveCampaign(promotion.id)
                promotionDetailsState.update { state ->
                    state.copy(promotionLeft = true)
                }
            } catch (error: ConversionException) {
                updateErrorMessage(error.toDomainError())
            }
        }
    }

    private fun onPromoCodeEntered(promoCodeEntry: PromoCodeEntry) {
        // Tracked only after the repository call returned without an exception.
        analyticsEventTracker.trackKey(EventName.JOIN_A_PROMOTION)
        val nextStepLink = promoCodeEntry.getBrowserUrl()

        promotionDetailsState.update { state ->
            state.copy(
                termsAndConditionsAccepted = true,
                nextStepLink = nextStepLink
            )
        }
    }

    private fun PromoCodeEntry.getBrowserUrl(): URL? {
        // Only the first post step is checked; if it is not a browser step, the result is null
        // even when a later step is.
        return (postSteps?.firstOrNull() as? PromoCodeEntry.PostStep.PostStepBrowser)?.url
    }

    private fun PromoCodeEntry.Confirm.getConfirmUrlFromConfirm(): URL? {
        return (this as? PromoCodeEntry.Confirm.ConfirmHtml)?.url
    }

    private suspend fun loadPromotionDetails(promotion: Promotion) {
        // The promotion and loyalty flag are stored before descriptionUrl is checked, so leaving
        // still works when the URL is missing and an error is shown.
        this.promotion = promotion
        this.updateLoyaltyDiscountFlag(promotion)

        // authHeaders is an extension on Promotion provided by the header provider, so it is
        // called inside with.
        val headers = with(getCampaignRequestHeaders) { promotion.authHeaders() }

        // Update loaded UI
        promotion.descriptionUrl?.let { url ->
            promotionDetailsState.update { promotionDetailsUiState ->
                promotionDetailsUiState.copy(
                    campaignUrl = url,
                    requestHeaders = headers,
                    leaveCampaignAction = leavePromotionActionMapper.toActionModel(promotion)
                )
            }
        } ?: updateErrorMessage(ApiError())
    }

    /**
     * The receiver is nullable because callers pass a safe cast; a null receiver, a null button
     * type and UNKNOWN all map to GenericOK.
     */
    private fun PromoCodeEntry.Confirm.ConfirmHtml?.getConfirmButtonLabelRes(): Int {
        val confirmButtonText =
            when (this?.confirmButton) {
                PromoCodeEntry.ConfirmButtonType.OK ->
                    R.string.GenericOK
                PromoCodeEntry.ConfirmButtonType.ACCEPT ->
                    R.string.GenericAccept
                PromoCodeEntry.ConfirmButtonType.CONFIRM ->
                    R.string.GenericConfirm
                PromoCodeEntry.ConfirmButtonType.INSTALL ->
                    R.string.GenericInstall
                PromoCodeEntry.ConfirmButtonType.JOIN ->
                    R.string.GenericJoin
                PromoCodeEntry.ConfirmButtonType.CONTINUE ->
                    R.string.GenericContinue
                PromoCodeEntry.ConfirmButtonType.PARTICIPATE ->
                    R.string.GenericParticipate
                PromoCodeEntry.ConfirmButtonType.ACTIVATE ->
                    R.string.GenericActivate
                PromoCodeEntry.ConfirmButtonType.UNKNOWN, null ->
                    R.string.GenericOK
            }

        return confirmButtonText
    }

    /**
     * Null for non-HTML confirms, which onPromoCodeEntryChanged treats as no terms view.
     */
    private fun PromoCodeEntry.Confirm.getRequiresAcceptingConditions(): Boolean? {
        return (this as? PromoCodeEntry.Confirm.ConfirmHtml)?.requiresAcceptingConditions
    }

    private fun updateLoyaltyDiscountFlag(promotion: Promotion) {
        // Exact, case-sensitive match against the three codes below.
        val isMyRkrpLoyaltyDiscount = loyaltyDiscountCodes.contains(promotion.appliqName)
        termsAcceptedState.value = isMyRkrpLoyaltyDiscount
    }

    /**
     * Only the message resource is kept, and it replaces any earlier error in the state.
     */
    private fun updateErrorMessage(error: ErrorMessage) {
        promotionDetailsState.update { promotionDetailsUiState ->
            promotionDetailsUiState.copy(
                errorMessage = error.messageRes
            )
        }
    }

    companion object {
        private val loyaltyDiscountCodes = arrayOf(
            "MY_RKRP_LOYALTY_DISCOUNT",
            "MY_RKRP_TEST_LOYALTY_DISCOUNT",
            "MY_RKRP_INT_LOYALTY_DISCOUNT",
        )
    }
}
