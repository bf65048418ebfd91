/*
 * Drives the phone-number login screen through one MutableStateFlow of MobileNumberUiState, which
 * every public method changes by copying the current value. Typing goes through formatPhoneNumber,
 * which resolves a country, formats the text and enables the action only for a valid number.
 * submitPhoneNumber then shows progress, sends analytics, starts authentication and finally sets a
 * ConfirmPhoneNumber navigation. Navigation requests stay in the state until resetState clears
 * them. Coroutines run with eventDispatcher, which shares the events LiveData.
 */
package com.zalririx.androidkit.login.ui.phonenumber

import analytics.AnalyticsEventSender
import app.analytics.event.AddMobileNumberEvent
import app.analytics.event.AddValidMobileNumberEvent
import app.analytics.event.ViewDataProtectionRulesEvent
import app.auth.phone.PhoneAuthenticator
import app.dispatch.SourceProvider
import app.errors2.ConversionException
import app.errors2.ReportingExceptionHandler
import app.login.LoginStageRepository
import app.phone.PhoneNumberValidator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.login.ui.model.LoginStage
import com.zalririx.androidkit.login.ui.phonenumber.model.MobileNumberUiState
import com.zalririx.common.domain.model.Country
import com.zalririx.common.domain.model.LegalDocumentType
import country.DefaultCountrySelector
import country.PhoneCountryResolver
import format.PhoneNumberFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.error2.ErrorMessage

internal class MobileNumberViewModel(
    private val analyticsEventTracker: AnalyticsEventSender,
    private val getCountryFromPhoneNumber: PhoneCountryResolver,
    getDefaultCountry: DefaultCountrySelector,
    private val isPhoneNumberValid: PhoneNumberValidator,
    private val requestOneTimePassword: PhoneAuthenticator,
    private val dispatcherProvider: SourceProvider,
    private val phoneFormatter: PhoneNumberFormatter,
    private val loginFlow: LoginStageRepository
) : ViewModel() {

    /**
     * getDefaultCountry is called twice, once for the prefilled phone code (empty when the country
     * has none) and once for selectedCountry. The action stays disabled until formatPhoneNumber
     * sees a valid number.
     */
    private val mutableUiState = MutableStateFlow(
        MobileNumberUiState(
            displayedPhoneNumber = getDefaultCountry.getDefaultCountry().phoneCode?.value.orEmpty(),
            isActionEnabled = false,
            isProgressVisible = false,
            selectedCountry = getDefaultCountry.getDefaultCountry(),
            navigation = null
        )
    )

    val uiStateFlow = mutableUiState.asStateFlow()
    val events = MutableLiveData<ErrorMessage?>()
    /**
     * Added to the context of every coroutine launched here, so exceptions rethrown from them
     * reach it with the events LiveData.
     */
    private val eventDispatcher = ReportingExceptionHandler(events)

    /**
     * Reads the shared repository's current stage on every call rather than caching it.
     */
    fun isPhoneNumberStage(): Boolean {
        return loginFlow.getStage() == LoginStage.PHONE_NUMBER_AUTHENTICATION
    }

    /**
     * Both document types send the same analytics event before the navigation is set.
     */
    private fun showLegalDocument(type: LegalDocumentType) {
        analyticsEventTracker.sendEvent(ViewDataProtectionRulesEvent.phoneScreen)
        mutableUiState.update {
            it.copy(
                navigation = MobileNumberAction.ShowLegalDocument(type)
            )
        }
    }

    /**
     * Launched on viewModelScope's default main dispatcher, with eventDispatcher in the context.
     */
    fun acceptGtcDocument() {
        viewModelScope.launch(eventDispatcher) {
            showLegalDocument(LegalDocumentType.GTC)
        }
    }

    fun acceptPrivacyPolicyDocument() {
        viewModelScope.launch(eventDispatcher) {
            showLegalDocument(LegalDocumentType.PP)
        }
    }

    /**
     * Until this runs, the last navigation stays in the state, so every new read of uiStateFlow
     * sees it again.
     */
    fun resetState() {
        mutableUiState.update {
            it.copy(navigation = null)
        }
    }

    /**
     * An invalid number returns with no state change, no analytics and no coroutine.
     */
    fun submitPhoneNumber(phoneNumber: String) {
        if (!isPhoneNumberValid.isValidPhoneNumber(phoneNumber)) {
            return
        }
        viewModelScope.launch(dispatcherProvider.secondSource + eventDispatcher) {
            try {
                // Disabling the action while progress shows prevents a second submit until this
                // coroutine resets it.
                mutableUiState.update { it.copy(isActionEnabled = false, isProgressVisible = true) }
                val resolvedCountry = getCountryFromPhoneNumber.resolveCountry(phoneNumber)
                analyticsEventTracker.sendEvent(
                    AddMobileNumberEvent(
                        countryCode = resolvedCountry?.regionCode
                    )
                )
                // If this throws, the ConfirmPhoneNumber navigation is not set and
                // AddValidMobileNumberEvent is not sent.
                requestOneTimePassword.startAuthentication(phoneNumber = phoneNumber)
                mutableUiState.update {
                    it.copy(
                        isActionEnabled = true,
                        isProgressVisible = false,
                        navigation = MobileNumberAction.ConfirmPhoneNumber(phoneNumber)
                    )
                }
                analyticsEventTracker.sendEvent(
                    AddValidMobileNumberEvent(
                        countryCode = resolvedCountry?.regionCode
                    )
                )
            } catch (e: ConversionException) {
                // Only ConversionException restores the button and hides progress here. It is then
                // rethrown to the launch context.
                mutableUiState.update { it.copy(isActionEnabled = true, isProgressVisible = false) }
                throw e
            }
        }
    }

    /**
     * Null is ignored. Other text is stored as-is, with no formatting, validation or country
     * change.
     */
    fun updatePhoneNumber(phoneNumber: String?) {
        if (phoneNumber == null) {
            return
        }
        mutableUiState.update {
            it.copy(displayedPhoneNumber = phoneNumber)
        }
    }

    fun selectCountry(country: Country?) {
        if (country == null) {
            return
        }
        // Countries are compared by flagEmoji only. Choosing the same country keeps the typed
        // number. A different one replaces it with that country's phone code, or an empty string.
        val isDifferentCountry = mutableUiState.value.selectedCountry.flagEmoji != country.flagEmoji
        if (isDifferentCountry) {
            mutableUiState.update {
                it.copy(
                    selectedCountry = country,
                    displayedPhoneNumber = country.phoneCode?.value.orEmpty()
                )
            }
        }
    }

    fun navigateToCountrySelection() {
        mutableUiState.update {
            it.copy(navigation = MobileNumberAction.ToCountrySelection)
        }
    }

    /**
     * If a country resolves, the text is formatted with its regionCode and that country is
     * selected. Otherwise the raw text is shown and the previous country kept. Validity is
     * rechecked on each call, so an edit can disable the action again.
     */
    fun formatPhoneNumber(phoneNumber: String?) {
        if (phoneNumber == null) {
            return
        }
        val resolvedCountry = getCountryFromPhoneNumber.resolveCountry(phoneNumber)
        mutableUiState.update {
            val isActionEnabled = isPhoneNumberValid.isValidPhoneNumber(phoneNumber)
            it.copy(
                displayedPhoneNumber = resolvedCountry?.let { country ->
                    phoneFormatter.format(phoneNumber, country.regionCode)
                } ?: phoneNumber,
                isActionEnabled = isActionEnabled,
                selectedCountry = resolvedCountry ?: it.selectedCountry
            )
        }
    }
}
