/*
 * A view model for a promotion details screen that works in one of two modes: a joined promotion,
 * whose action leaves it, or a promo code entry, whose action confirms the code. loadPromotion or
 * setPromoCodeEntry stores the subject and fills actionUiModel and the web view state, and
 * onActionClicked later acts on whichever one was stored. Results reach the screen through
 * LiveData fields, the single-shot pendingAction and the uiState flow. Most launched coroutines
 * pass exceptionHandler as a context element, and exceptionHandler is built with confirmState. The
 * UrlInterceptor feeds its loading, confirm and visibility state into these fields, and clicked
 * links are passed to onPromotionLinkClicked.
 */
package com.zalririx.androidkit.promotion.details

import app.analytics3.AnalyticsEvent
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import campaign.CampaignRequestHeaders
import com.zalririx.androidkit.promotion.details.model.CampaignWebViewUiState
import com.zalririx.androidkit.sdk.domain.promotion.Promotion
import com.zalririx.common.domain.model.web.ZalririxUrl
import com.zalririx.common.domain.model.web.ZalririxUtmValue
import com.zalririx.common.ui.model.ActionUiModel
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import confirm.ConfirmState
import errorhandling.ErrorStateException
import errorhandling.ErrorStateLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import timber.log.Timber
import mapper.LeavePromotionActionMapper
import mapper.PromoCodeActionMapper
import repository.PromotionsRepository
import com.zalririx.common.ui.model.Visibility
import utm.AddFairtiqUtmParameters
import web.FairtiqUrlUTMParametersMapper
import web.UrlInterceptor
import java.net.URL

@Suppress("TooManyFunctions", "tooManyFunctions")
class PromotionDetailsViewModel(
    private val leavePromotionActionMapper: LeavePromotionActionMapper,
    private val promotionsRepository: PromotionsRepository,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val promoCodeActionMapper: PromoCodeActionMapper,
    private val getCampaignRequestHeaders: CampaignRequestHeaders,
    private val addZalririxUtmParameters: AddFairtiqUtmParameters,
    private val zalririxUrlUTMParametersMapper: FairtiqUrlUTMParametersMapper,
) : ViewModel() {

    val actionUiModel = MutableLiveData<ActionUiModel>()
    /**
     * Recomputed from the terms fields by the sources added in init, but loadPromotion also posts
     * true to it directly.
     */
    val promotionJoined = MediatorLiveData<Boolean>()
    val pendingAction = SingleLiveEvent<PendingAction>()
    val progressVisibility = MediatorLiveData<Visibility>()
    val confirmState = MediatorLiveData<ConfirmState>()
    val termsAndConditionsAgreed = MutableLiveData<Boolean>()
    val termsAndConditionsVisibility = MutableLiveData<Visibility>()

    private val exceptionHandler: ErrorStateLiveData = ErrorStateLiveData(confirmState)

    /**
     * When both promotion and promoCodeEntry are set, onActionClicked acts only on the promotion.
     */
    private var promotion: Promotion? = null

    private var promoCodeEntry: PromoCodeEntry? = null

    private var promotionBrowserMode = false

    private val urlInterceptor = UrlInterceptor(onPromotionLinkClicked = ::onPromotionLinkClicked, false)

    private var webViewUiState = CampaignWebViewUiState(
        campaignUrl = null,
        requestHeaders = mapOf(),
        isVisible = false,
    )

    /**
     * Every update copies the current value and changes only some fields, so fields set by earlier
     * updates are kept.
     */
    private val uiStateFlow = MutableStateFlow(webViewUiState)

    val uiState: StateFlow<CampaignWebViewUiState> = uiStateFlow

    init {
        // Each source reads the other field's latest value, so the result always reflects the last
        // change: with visibility VISIBLE and agreed still null, the result is false until agreed
        // becomes true.
        promotionJoined.also { mediator ->
            mediator.addSource(termsAndConditionsAgreed) { agreed ->
                mediator.postValue(isTermsSatisfied(termsAndConditionsVisibility.value, agreed))
            }
            mediator.addSource(termsAndConditionsVisibility) { visibility ->
                mediator.postValue(isTermsSatisfied(visibility, termsAndConditionsAgreed.value))
            }
        }
        // Show progress while the page is loading
        progressVisibility.addSource(urlInterceptor.isPageLoadingInProgress) { isLoading ->
            progressVisibility.postValue(Visibility.fromBoolean(isLoading))
        }
        // Confirm states reported by the interceptor are forwarded unchanged into the same
        // confirmState that exceptionHandler was built with.
        confirmState.addSource(urlInterceptor.confirmState, confirmState::postValue)

        // The collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            urlInterceptor.uiVisibility.asFlow().collect { visibility ->
                uiStateFlow.emit(
                    uiStateFlow.value.copy(
                        isVisible = (visibility == Visibility.VISIBLE),
                    ),
                )
            }
        }
    }

    fun setPromotionBrowserMode(promotionBrowserMode: Boolean) {
        this.promotionBrowserMode = promotionBrowserMode
    }

    fun getUrlInterceptor() = urlInterceptor

    fun onActionClicked() {
        // apply returns the non-null promotion, so the elvis branch runs only when no promotion is
        // stored.
        promotion?.apply(::leavePromotion)
            ?: promoCodeEntry?.apply(::loadPromoCodeEntry)
    }

    fun setPromoCodeEntry(promoCodeEntry: PromoCodeEntry?) {
        // A null argument keeps any entry stored earlier.
        promoCodeEntry ?: return
        this.promoCodeEntry = promoCodeEntry
        viewModelScope.launch(exceptionHandler) {
            // An entry without a confirm is stored, but no action, terms visibility or URL is
            // posted.
            promoCodeEntry.confirm?.let { confirm ->
                actionUiModel.postValue(promoCodeActionMapper.fromConfirm(confirm))
                termsAndConditionsVisibility.postValue(
                    Visibility.fromBoolean(confirm.requiresAcceptingConditions())
                )
                // A confirm that is not ConfirmHtml sets campaignUrl to null.
                uiStateFlow.emit(
                    uiStateFlow.value.copy(
                        campaignUrl = confirm.extractConfirmUrl()?.toString(),
                    ),
                )
            }
        }
    }

    fun loadPromotion(promotionId: String?) {
        Timber.d("Promotion id: ${promotionId}")
        // A null id is logged and then ignored, with no request made.
        promotionId ?: return
        viewModelScope.launch(exceptionHandler) {
            val promotion = promotionsRepository.getPromotion(promotionId)
            this@PromotionDetailsViewModel.promotion = promotion
            actionUiModel.postValue(leavePromotionActionMapper.fromPromotion(promotion))
            // The promotion path posts true directly and does not check the terms fields.
            promotionJoined.postValue(true)
            val headers = getCampaignRequestHeaders.getHeaders(promotion)
            uiStateFlow.emit(
                uiStateFlow.value.copy(
                    campaignUrl = promotion.descriptionUrl,
                    requestHeaders = headers,
                ),
            )
        }
    }

    private fun isTermsSatisfied(termsAndConditionsVisibility: Visibility?, termsAndConditionsAgreed: Boolean?): Boolean {
        // Only a VISIBLE terms section can block. Hidden or null visibility counts as satisfied,
        // and null agreement counts as not agreed.
        return if (termsAndConditionsVisibility == Visibility.VISIBLE) {
            termsAndConditionsAgreed == true
        } else {
            true
        }
    }

    private fun loadPromoCodeEntry(promoCodeEntry: PromoCodeEntry) {
        // A missing or empty token returns before any request or analytics event.
        val token = promoCodeEntry.confirm?.token ?: return
        if (token.isEmpty()) return
        viewModelScope.launch(exceptionHandler) {
            emitJoinAction(promotionsRepository.confirmPromoCode(promoCodeEntry.promoCode, token))
        }
    }

    /**
     * Runs only after confirmPromoCode has returned, and uses the entry returned by the repository
     * rather than the one that was stored.
     */
    private fun emitJoinAction(promoCodeEntry: PromoCodeEntry) {
        analyticsEventTracker.track(AnalyticsEvent.PromotionEvent.JOIN_A_PROMOTION)
        val url = promoCodeEntry.extractPostStepUrl()
        pendingAction.postValue(
            when (promotionBrowserMode) {
                true -> PendingAction.Browser(url)
                else -> PendingAction.Navigate(url)
            }
        )
    }

    private fun PromoCodeEntry.extractPostStepUrl(): URL? {
        // Only the first post step is checked. The call is let, not ?.let, so a null list reaches
        // when as null and falls to the else branch.
        return postSteps?.firstOrNull().let { postStep ->
            when (postStep) {
                is PromoCodeEntry.PostStep.PostStepBrowser -> postStep.url
                else -> null
            }
        }
    }

    private fun PromoCodeEntry.Confirm.extractConfirmUrl(): URL? {
        return (this as? PromoCodeEntry.Confirm.ConfirmHtml)?.url
    }

    private fun leavePromotion(promotion: Promotion) {
        analyticsEventTracker.track(AnalyticsEvent.PromotionEvent.LEAVE_A_PROMOTION)
        // This launch does not pass exceptionHandler, and only ErrorStateException is caught here.
        // Progress is hidden on both the success and the failure path.
        viewModelScope.launch {
            try {
                progressVisibility.postValue(Visibility.VISIBLE)
                promotionsRepository.leavePromotion(promotion.id)
                progressVisibility.postValue(Visibility.GONE)
                // A Navigate with a null URL signals that leaving the promotion has finished.
                pendingAction.postValue(PendingAction.Navigate(null))
            } catch (e: ErrorStateException) {
                progressVisibility.postValue(Visibility.GONE)
                // The exception is handed over with the context of this coroutine, so it reaches
                // the same handler the other launches use.
                exceptionHandler.handleException(coroutineContext, e)
            }
        }
    }

    // Adds the UTM parameters; the link is kept unchanged if it can't be handled
    private fun onPromotionLinkClicked(uri: Uri): Uri {
        // Only these two error types fall back to the original uri. Any other exception propagates
        // to the interceptor's caller.
        return try {
            val unvalidatedZalririxUrl = uri.toString()
            val validatedZalririxUrl = ZalririxUrl.validate(unvalidatedZalririxUrl)
            val validatedZalririxUrlWitUtm = addZalririxUtmParameters.addUtmParameters(
                validatedZalririxUrl = validatedZalririxUrl,
                utmContent = ZalririxUtmValue.UTM_CONTENT_VALUE_CAMPAIGN_DESCRIPTION
            )
            zalririxUrlUTMParametersMapper.map(validatedZalririxUrlWitUtm)
        } catch (assertionError: AssertionError) {
            Timber.d(assertionError, "onPromotionLinkClicked AssertionError")
            uri
        } catch (unsupportedOperationException: UnsupportedOperationException) {
            Timber.d(unsupportedOperationException, "onPromotionLinkClicked UnsupportedOperationException")
            uri
        }
    }

    private fun PromoCodeEntry.Confirm.requiresAcceptingConditions(): Boolean {
        // Comparing with true makes non-HTML confirms, and a null flag, count as not requiring
        // acceptance.
        return (this as? PromoCodeEntry.Confirm.ConfirmHtml)?.requiresAcceptingConditions == true
    }

}
