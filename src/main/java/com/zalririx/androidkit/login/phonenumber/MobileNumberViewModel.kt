/*
 * Backs the phone-number login screen: the view observes the LiveData fields and calls the on… and
 * send methods as the user types, picks a country or submits. Each text change re-validates the
 * number, may switch the selected country detected from it and rewrites the text in that country's
 * format. Submitting runs the one-time-password request on the IO dispatcher inside
 * viewModelScope, toggles loading and validity around it, and emits a navigation event on success.
 * Legal-document and close actions also leave through navigationEvents, and every launched
 * coroutine carries errorHandler in its context.
 */
package com.zalririx.androidkit.login.phonenumber

import analytics.AnalyticsEventSender as AnalyticsEventTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.login.LoginFlow
import com.zalririx.androidkit.login.countrylist.Country
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.sdk.internal.utils.DispatcherProvider
import errors.ErrorException
import errors.ErrorStateLiveData
import events.AnalyticsEvents
import events.PhoneNumberSentEvent
import events.PhoneNumberSubmittedEvent
import formatting.PhoneFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.SingleLiveEvent
import usecases.CountryFromPhoneNumberUseCase
import usecases.DefaultCountryUseCase
import usecases.OneTimePasswordRequester
import app.phone.PhoneNumberValidator

internal class MobileNumberViewModel(
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val getCountryFromPhoneNumber: CountryFromPhoneNumberUseCase,
    getDefaultCountry: DefaultCountryUseCase,
    private val isValidPhoneNumber: PhoneNumberValidator,
    private val requestOneTimePassword: OneTimePasswordRequester,
    private val dispatcherProvider: DispatcherProvider,
    private val phoneFormatter: PhoneFormatter,
    private val loginFlow: LoginFlow
) : ViewModel() {
    val phoneNumberText = MutableLiveData<String>()
    val phoneNumberValid = MutableLiveData<Boolean>()
    val loading = MutableLiveData(false)
    val navigationEvents = SingleLiveEvent<NavigationEvent>()
    val phoneCodeLiveData = MutableLiveData<String>()
    val selectedCountry = MutableLiveData<Country>()
    private val errorHandler = ErrorStateLiveData(phoneCodeLiveData)

    init {
        // Seeds the screen with the default country, which also prefills the text with its dial
        // code; a null default leaves both unset.
        onCountrySelected(getDefaultCountry())
    }

    private fun trackLegalDocumentOpened(type: LegalDocumentType) {
        analyticsEventTracker.track(AnalyticsEvents.legalDocumentOpened())
        navigationEvents.value = NavigationEvent.OpenLegalDocument(type)
    }

    fun setPhoneNumberText(s: String?) {
        // The elvis return skips the assignment, so a null input keeps the current text.
        phoneNumberText.value = s ?: return
    }

    fun onPhoneNumberChanged(s: String?) {
        val phoneNumber = s ?: return
        phoneNumberValid.value = isValidPhoneNumber.invoke(phoneNumber)
        val country = getCountryFromPhoneNumber.invoke(phoneNumber)
        country?.let {
            val currentCountry = selectedCountry.value
            // Only a changed dial code replaces the selection, so observers are not re-notified
            // for a country with the same code.
            if (currentCountry?.phoneCode != it.phoneCode) {
                selectedCountry.value = it
            }
        }
        // With no detected country, the raw input is kept unformatted.
        val formatted = country?.let {
            phoneFormatter.format(phoneNumber, it.regionCode)
        } ?: phoneNumber
        // Skipping an equal value avoids re-emitting the same text to its observers.
        if (formatted != phoneNumberText.value) {
            phoneNumberText.value = formatted
        }
    }

    fun onPrivacyPolicyClicked() {
        viewModelScope.launch(errorHandler) {
            trackLegalDocumentOpened(LegalDocumentType.PP)
        }
    }

    fun onCloseClicked() {
        navigationEvents.value = NavigationEvent.Close
    }

    fun onCountrySelected(country: Country?) {
        if (country == null) return
        // Countries are told apart by flag; picking a different one discards the typed number and
        // restarts the text at the new dial code, or empty if it has none, while re-picking the
        // same flag changes nothing.
        if (selectedCountry.value?.flag != country.flag) {
            selectedCountry.value = country
            phoneNumberText.value = country.phoneCode?.code ?: ""
        }
    }

    fun isPhoneNumberAuthenticationFlow() =
        loginFlow.type == LoginFlow.Type.PHONE_NUMBER_AUTHENTICATION

    fun sendOneTimePassword(phoneNumber: String) {
        // Invalid numbers return silently, with no request and no state change.
        if (!isValidPhoneNumber.invoke(phoneNumber)) return

        viewModelScope.launch(errorHandler) {
            try {
                // Validity is cleared while the request runs and set back to true only if it fails
                // with ErrorException.
                phoneNumberValid.value = false
                loading.value = true

                val countryFromPhoneNumber = getCountryFromPhoneNumber.invoke(phoneNumber)

                analyticsEventTracker.track(
                    PhoneNumberSubmittedEvent(countryFromPhoneNumber?.regionCode)
                )
                // The request runs on the IO dispatcher; the LiveData writes after it happen only
                // once it returns without throwing.
                withContext(dispatcherProvider.io()) {
                    requestOneTimePassword.sendOneTimePassword(phoneNumber)
                }

                loading.value = false

                navigationEvents.value = NavigationEvent.PhoneNumberSent(phoneNumber)

                analyticsEventTracker.track(
                    PhoneNumberSentEvent(countryFromPhoneNumber?.regionCode)
                )
            } catch (exception: ErrorException) {
                phoneNumberValid.value = true
                loading.value = false
                // Rethrown after the reset so the error still propagates out of the coroutine.
                throw exception
            }
        }
    }

    fun openTermsAndConditions() {
        viewModelScope.launch(errorHandler) {
            trackLegalDocumentOpened(LegalDocumentType.GTC)
        }
    }
}
