/*
 * Drives a promo code input: the host stores typed text with setPromoCode, submits it with
 * applyPromoCode, and observes LiveData for the UI model, confirmation entries and errors. Every
 * UI change goes through publishUiModel, so each copy builds on the latest state. The submission
 * result is routed by handleEntry to a Done state, an HTML confirmation event or an Error state.
 * The error LiveData is supplied by the host through setErrorLiveData, and errors are dropped
 * while it is null.
 */
package com.zalririx.androidkit.settings.account.promotion

import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analyticsevents.PromoCodeAnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apierror.ApiException
import com.zalririx.androidkit.promotion.join.model.PromoCodeInputState
import com.zalririx.androidkit.settings.account.promotion.model.PromoCodeUiModel
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import app.repository.CommunityRepository as CommunitiesRepository
import com.zalririx.sdk.internal.utils.DispatcherProvider
import events.ErrorEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.SingleLiveEvent
import promotion.mapping.PromoCodeInputMapper
import promosubmit.SubmitPromoCode
import com.zalririx.common.ui.model.Visibility

class PromoCodeComponentViewModel internal constructor(
    private val submitPromoCode: SubmitPromoCode,
    private val promoCodeInputMapper: PromoCodeInputMapper,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val dispatcherProvider: DispatcherProvider,
    private val communitiesRepository: CommunitiesRepository,
) : ViewModel() {

    private var promoCode: String? = null
    private var errorLiveData: MutableLiveData<Any?>? = null
    private val promoCodeEvents = SingleLiveEvent<PromoCodeEntry>()

    /**
     * Both visibilities start GONE and the input starts Empty, until fetchAppConfig and setVisible
     * change them.
     */
    private var uiModel = PromoCodeUiModel(
        Visibility.GONE,
        Visibility.GONE,
        promoCodeInputMapper.map(PromoCodeInputState.Empty),
    )

    private val uiStateLiveData = MutableLiveData(uiModel)

    /**
     * An entry with no confirm counts as done at once; only the HTML kind of confirmation reaches
     * promoCodeEvents observers, and any other kind is shown as an input error.
     */
    private fun handleEntry(entry: PromoCodeEntry) {
        entry.confirm?.let {
            when (it) {
                is PromoCodeEntry.Confirm.ConfirmHtml -> {
                    promoCodeEvents.value = entry
                }
                else -> {
                    publishUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.map(PromoCodeInputState.Error)))
                    errorLiveData?.value = ErrorEvent()
                }
            }
        } ?: setPromoCodeDone(success = true)
    }

    /**
     * Callers copy from this.uiModel, so the field must be updated too, or a later copy would undo
     * earlier changes such as the visibility set by fetchAppConfig.
     */
    private fun publishUiModel(uiModel: PromoCodeUiModel) {
        this.uiModel = uiModel
        uiStateLiveData.value = uiModel
    }

    fun applyPromoCode() {
        // Nothing is submitted until setPromoCode has stored a non-empty value; Loading is
        // published before the coroutine starts, so the UI reacts at once.
        val code = promoCode ?: return
        if (code.isNullOrEmpty()) return

        publishUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.map(PromoCodeInputState.Loading)))

        viewModelScope.launch {
            try {
                // Only ApiException is caught; handleEntry runs back on viewModelScope's main
                // dispatcher, where LiveData.value may be set.
                val entry = withContext(dispatcherProvider.io()) { submitPromoCode(code) }
                handleEntry(entry)
            } catch (e: ApiException) {
                errorLiveData?.value = e.toErrorEvent()
                publishUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.map(PromoCodeInputState.Error)))
            }
            // tracked whether or not the submission succeeded
            analyticsEventTracker.track(PromoCodeAnalyticsEvent.submitted())
        }
    }

    fun setPromoCodeDone(success: Boolean) {
        if (success) {
            publishUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.map(PromoCodeInputState.Done)))
        } else {
            publishUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.map(PromoCodeInputState.Error)))
        }
    }

    fun setErrorLiveData(errorLiveData: MutableLiveData<Any?>?) {
        this.errorLiveData = errorLiveData
    }

    fun fetchAppConfig() {
        viewModelScope.launch {
            // Only the first emitted config is read, so later config changes do not update the
            // outer visibility.
            val appConfig = communitiesRepository.observeAppConfig().first()
            publishUiModel(uiModel.copy(visibility = Visibility.fromBoolean(appConfig.hasPaymentProvider())))
        }
    }

    fun getPromoCodeEvents() = promoCodeEvents

    fun getUiState(): MutableLiveData<PromoCodeUiModel> = uiStateLiveData

    fun getErrorLiveData(): MutableLiveData<Any?>? {
        return errorLiveData
    }

    fun setVisible(visible: Boolean) {
        publishUiModel(uiModel.copy(promoCodeInputVisibility = Visibility.fromBoolean(visible)))
    }

    fun setPromoCode(code: String?) {
        promoCode = code

        // For example null, "" and "  " all give Empty, while "AB12" gives Content.
        val state = if (code.isNullOrBlank()) PromoCodeInputState.Empty else PromoCodeInputState.Content
        publishUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.map(state)))
    }
}
