/*
 * Holds the state of a promo-code entry screen and submits the code. Every change goes through one
 * MutableStateFlow, which is exposed read-only as uiState. onPromoCodeChanged replaces the state.
 * submitPromoCode sends an analytics event, turns on loading and looks the code up in a coroutine,
 * then sets one of two joined flags or an error message. resetState and clearPromoCodeEntry lower
 * those flags again.
 */
package belmerix

import analytics.AnalyticsEventSender
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.promotion.ui.join.model.BelmeRixUiState
import app.error2.ApiError
import app.error2.ErrorMessage
import app.errors2.ConversionException
import app.analytics.event.SubmitPromoCodeEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import promotion.domain.PromotionFinder

internal class BelmeRixViewModel(
    private val analyticsEventTracker: AnalyticsEventSender,
    private val submitPromoCode: PromotionFinder,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(BelmeRixUiState())

    val uiState = mutableUiState.asStateFlow()

    fun resetState() {
        mutableUiState.update { it.copy(promotionJoined = false) }
    }

    fun clearPromoCodeEntry() {
        mutableUiState.update { it.copy(promotionWithConditionsJoined = false, promoCodeEntry = null) }
    }

    fun onPromoCodeChanged(promoCode: String) {
        // This builds a fresh state instead of copying, so each edit drops any error, loading
        // flag, joined flags and stored entry. The button is enabled only when the code has a
        // non-whitespace character, so "  " disables it.
        mutableUiState.value = BelmeRixUiState(
            promoCode = promoCode,
            isSubmitButtonEnabled = promoCode.isNotBlank()
        )
    }

    fun submitPromoCode() {
        analyticsEventTracker.sendEvent(SubmitPromoCodeEvent.promotionView)
        // The code is read before launching, so the value submitted is the one present at the
        // moment of the tap.
        val promoCode = mutableUiState.value.promoCode
        viewModelScope.launch {
            showLoading()
            try {
                submitPromoCodeSuspend(promoCode)
            } catch (e: ConversionException) {
                Timber.e(e)
                e.errorMessage.apply()
            }
        }
    }

    private suspend fun submitPromoCodeSuspend(promoCode: String) {
        val promoCodeEntry = submitPromoCode.findByCode(promoCode)
        val confirm = promoCodeEntry.confirm

        // There are three outcomes. A null confirm means the join is done. ConfirmHtml keeps the
        // entry so its conditions can be shown. Any other confirm type is reported as a generic
        // ApiError.
        if (confirm == null) {
            mutableUiState.update { it.copy(isLoading = false, promotionJoined = true) }
        } else if (confirm is PromoCodeEntry.Confirm.ConfirmHtml) {
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    promotionWithConditionsJoined = true,
                    promoCodeEntry = promoCodeEntry
                )
            }
        } else {
            ApiError().apply()
        }
    }

    private fun showLoading() {
        mutableUiState.update {
            it.copy(isLoading = true)
        }
    }

    /**
     * Ends loading and sets errorMessage to this message's resource.
     */
    private fun ErrorMessage.apply() {
        mutableUiState.update {
            it.copy(
                isLoading = false,
                errorMessage = messageRes,
            )
        }
    }
}
