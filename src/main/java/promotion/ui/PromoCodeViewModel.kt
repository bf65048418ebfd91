/*
 * Holds the promo code section's screen state and drives the submission of a typed code. Text
 * edits store promoCode and switch the input between Empty and Content. submitPromoCode sets
 * Loading, looks up the code on a background coroutine, and then moves the input to Done or Error,
 * or posts an HTML confirm to confirmHandler. Every state change goes through updateUiModel, which
 * keeps the private uiModel and the exposed uiState equal, so each copy builds on the latest
 * state. loadAppConfig and setSectionVisible control whether the input and the whole section are
 * shown.
 */
package promotion.ui

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.event.SubmitPromoCodeEvent
import app.error2.ApiError
import app.error2.ErrorMessage
import app.errors2.ConversionException
import livedata.SingleLiveEvent
import app.ui.ext.map
import analytics.AnalyticsEventSender
import app.dispatch.SourceProvider
import app.repository.CommunityRepository
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.common.ui.model.Visibility
import com.zalririx.promotion.R as AppResources
import com.zalririx.promotion.ui.model.PromoCodeInputState
import com.zalririx.promotion.ui.model.PromoCodeUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import promotion.domain.PromotionFinder
import promotion.mapping.PromoCodeInputMapper

class PromoCodeViewModel(
    resources: Resources,
    private val submitPromoCode: PromotionFinder,
    private val promoCodeInputMapper: PromoCodeInputMapper,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val dispatcherProvider: SourceProvider,
    private val communitiesRepository: CommunityRepository,
) : ViewModel() {
    /**
     * Last text passed to onPromoCodeChanged. It is null until the first edit, and while it is
     * null or empty submitPromoCode does nothing.
     */
    private var promoCode: String? = null

    /**
     * Stays null unless assigned from outside; then errors show only through the input's Error
     * state. Posted: errors come on the submission's worker thread.
     */
    var errorEvent: MutableLiveData<ErrorMessage?>? = null
    val confirmHandler: SingleLiveEvent<PromoCodeEntry> = SingleLiveEvent()

    /**
     * Starting state: the header uses the same resource string for text and content description,
     * the input and the section are hidden, and the input is Empty. It is replaced only through
     * updateUiModel.
     */
    private var uiModel = PromoCodeUiModel(
        sectionHeader = SectionHeaderTextData(
            text = resources.getString(AppResources.string.AccountSettingPromotions),
            contentDescription = resources.getString(AppResources.string.AccountSettingPromotions)
        ),
        promoCodeInputVisibility = Visibility.GONE,
        visibility = Visibility.GONE,
        promoCodeInputUiModel = promoCodeInputMapper.toUiModel(PromoCodeInputState.Empty),
    )

    private val uiStateFlow = MutableStateFlow(uiModel)
    val uiState: StateFlow<PromoCodeUiModel> = uiStateFlow.asStateFlow()

    /**
     * No confirm means success. An HTML confirm goes to confirmHandler (posted: the entry comes on
     * the submission's worker thread) and leaves the input in Loading. Any other confirm counts as an error.
     */
    private fun handlePromoCodeEntry(promoCodeEntry: PromoCodeEntry) {
        promoCodeEntry.confirm?.let {
            if (it is PromoCodeEntry.Confirm.ConfirmHtml) {
                confirmHandler.post(promoCodeEntry)
            } else {
                updateUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.toUiModel(PromoCodeInputState.Error)))
                errorEvent?.postValue(ApiError())
            }
        } ?: showResult(true)
    }

    /**
     * uiModel is assigned before the flow so that later copy() calls start from what was emitted.
     * A StateFlow skips the emission when the new model equals the current one.
     */
    private fun updateUiModel(newUiModel: PromoCodeUiModel) {
        uiModel = newUiModel
        uiStateFlow.value = newUiModel
    }

    fun setSectionVisible(isVisible: Boolean) = updateUiModel(uiModel.copy(visibility = isVisible.map()))

    fun onPromoCodeChanged(code: String?) {
        promoCode = code

        // Null, empty or whitespace-only text gives Empty. For example, "  " shows Empty here but
        // still passes the isNotEmpty check in submitPromoCode.
        val inputState = when (code.isNullOrBlank()) {
            true -> PromoCodeInputState.Empty
            false -> PromoCodeInputState.Content
        }

        updateUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.toUiModel(inputState)))
    }

    fun submitPromoCode() {
        promoCode?.let { code ->
            if (code.isNotEmpty()) {
                // Loading is set on the calling thread before the coroutine starts, so the input
                // shows the pending request at once.
                updateUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.toUiModel(PromoCodeInputState.Loading)))

                // Runs on the dispatcher from getSecondSource. That is why errorEvent uses
                // postValue, and updateUiModel writes the StateFlow from a worker thread.
                viewModelScope.launch(dispatcherProvider.getSecondSource()) {
                    try {
                        val promoCodeData = submitPromoCode.findByCode(code)
                        handlePromoCodeEntry(promoCodeData)
                    } catch (ex: ConversionException) {
                        errorEvent?.postValue(ex.errorMessage)
                        updateUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.toUiModel(PromoCodeInputState.Error)))
                    }
                    // Sent once per submission, after a result is handled and after a caught
                    // ConversionException.
                    analyticsEventTracker.sendEvent(SubmitPromoCodeEvent.accountSettings)
                }
            }
        }
    }

    /**
     * true gives Done and false gives Error. handlePromoCodeEntry calls it with true.
     */
    fun showResult(success: Boolean) {
        if (success) {
            updateUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.toUiModel(PromoCodeInputState.Done)))
        } else {
            updateUiModel(uiModel.copy(promoCodeInputUiModel = promoCodeInputMapper.toUiModel(PromoCodeInputState.Error)))
        }
    }

    fun loadAppConfig() {
        viewModelScope.launch {
            // Only the first value from communityFlow is read, so later changes don't update the
            // input's visibility. hasPaymentProvider decides whether the input is shown.
            communitiesRepository.communityFlow().first().let {
                updateUiModel(uiModel.copy(promoCodeInputVisibility = it.hasPaymentProvider.map()))
            }
        }
    }
}
