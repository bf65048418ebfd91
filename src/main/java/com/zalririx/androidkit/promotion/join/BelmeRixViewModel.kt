package com.zalririx.androidkit.promotion.join

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cg.InvalidPromoCodeError
import com.zalririx.androidkit.R
import com.zalririx.androidkit.promotion.join.model.PromoCodeInputState
import com.zalririx.androidkit.promotion.join.model.PromoCodeInputState.Content
import com.zalririx.androidkit.promotion.join.model.PromoCodeInputState.Empty
import com.zalririx.androidkit.promotion.join.model.PromoCodeInputState.Error
import com.zalririx.androidkit.promotion.join.model.PromoCodeInputState.Loading
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import fg.ErrorStateLiveData
import fg.PromoCodeException
import ig.UnknownPromoCodeError
import promotion.mapping.PromoCodeInputMapper
import kb.SubmitPromoCode
import kotlinx.coroutines.launch
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import me.PromotionAnalyticsEvents
import livedata.SingleLiveEvent
import yf.Navigation

internal class BelmeRixViewModel(
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val submitPromoCode: SubmitPromoCode,
    private val promoCodeInputMapper: PromoCodeInputMapper
) : ViewModel() {

    /**
     * Holds the latest text from onPromoCodeChanged; it is null until the first change.
     */
    private var promoCode: String? = null

    /**
     * Emits footer text that should be displayed on the promo code screen.
     */
    val footerLabel: MutableLiveData<LabelUiModel> =
        MutableLiveData(StringResLabelUiModel(R.string.PromotionPromoCodeFooter))

    /**
     * Emits headline text that should be displayed on the promo code screen.
     */
    val headerLabel: MutableLiveData<LabelUiModel> =
        MutableLiveData(StringResLabelUiModel(R.string.PromotionPromoCodeHeader))

    /**
     * Notifies the UI that it has to navigate to desired destination.
     */
    val navigationEvents = SingleLiveEvent<Navigation>()

    /**
     * Emits current [PromoCodeInputState] including all relevant information that is needed
     * to render an entire promo code UI.
     */
    val inputState = MutableLiveData(promoCodeInputMapper.map(Empty))

    /**
     * Emits errors that happen while submitting a promo code.
     */
    val errorMessages: MutableLiveData<Any> = MutableLiveData()

    private val errors = ErrorStateLiveData(errorMessages)

    private fun updateInputState(state: PromoCodeInputState) {
        inputState.value = promoCodeInputMapper.map(state)
    }

    private fun handleEntry(entry: PromoCodeEntry) {
        // Only an HTML confirmation leads on. A missing confirmation means the code is unknown and
        // the screen closes. Any other confirmation type is shown as an invalid code.
        when (val confirm = entry.confirm) {
            is PromoCodeEntry.Confirm.ConfirmHtml -> navigationEvents.setValue(BelmeRixNavigation.ConfirmHtml(entry))
            null -> {
                errorMessages.value = UnknownPromoCodeError()
                navigationEvents.value = BelmeRixNavigation.Close
            }
            else -> {
                updateInputState(Error)
                errorMessages.value = InvalidPromoCodeError()
            }
        }
    }

    /**
     * Notify the view model that the promo code changed.
     * A promo code can only be submitted if it is not empty.
     */
    fun onPromoCodeChanged(value: String?) {
        promoCode = value
        // Whitespace-only input counts as Empty for the input state.
        updateInputState(if (value.isNullOrBlank()) Empty else Content)
    }

    /**
     * Attempt to submit the entered promo code.
     */
    fun submitPromoCode() {
        // With nothing entered there is no request, no loading state and no analytics event.
        val promoCode = promoCode.takeUnless { it.isNullOrEmpty() } ?: return

        // Loading is set before the coroutine starts, so the UI reflects the attempt at once. The
        // event is tracked for every attempt, whatever its outcome.
        updateInputState(Loading)
        analyticsEventTracker.track(PromotionAnalyticsEvents.promoCodeSubmit())

        viewModelScope.launch {
            try {
                val entry = submitPromoCode(promoCode)
                handleEntry(entry)
            } catch (promoCodeException: PromoCodeException) {
                updateInputState(Error)
                errors.postError(coroutineContext, promoCodeException)
            }
        }
    }
}
