/*
 * Backs the login PIN screen: it formats the entered phone number and sets its flag, takes the PIN
 * typed or extracted from an SMS, and submits it. A successful submit loads communities and then
 * user details. Complete details lead to the payment profile check, which opens the payment screen
 * if the profile lists types and the next screen otherwise. Details with no original community
 * trigger a community check, and anything else opens the next screen. setNavigator must be called
 * first, because every navigation call is skipped while the navigator is null.
 */
package com.zalririx.androidkit.login.pinnumber

import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analytics.AnalyticsService
import android.content.SharedPreferences
import android.telephony.PhoneNumberUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.login.countrylist.Country
import com.zalririx.common.domain.model.ConfigRequirement
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.sdk.api.domains.user.UserDetails
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.repository.CommunityRepository as CommunitiesRepository
import communitiesloading.LoadAllCommunities
import communitiesmodule.CommunitiesModule
import dialcode.DialCode
import errorhandling.ErrorException
import errorhandling.ErrorMapper
import errorhandling.ErrorStateLiveData
import errors.InvalidPhoneNumberError
import isomapping.IsoMapper
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import navigation.PinNumberNavigator
import paymentprofiles.PaymentProfilesRepository
import pincode.SendPinCode
import app.repository.UserRepository as UserDetailsRepository
import app.account2.UserDetailsValidator

internal class PinNumberViewModel(
                private val userDetailsRepository: UserDetailsRepository,
                private val sharedPreferences: SharedPreferences,
                private val phoneNumberUtil: PhoneNumberUtil,
                private val communitiesModule: CommunitiesModule,
                private val analyticsEventTracker: AnalyticsEventTracker,
                private val paymentProfilesRepository: PaymentProfilesRepository,
                private val sendPinCode: SendPinCode,
                private val loadAllCommunities: LoadAllCommunities,
                private val communitiesRepository: CommunitiesRepository,
                private val isoMapper: IsoMapper,
) : ViewModel() {

    /**
     * Written only by updatePhoneNumber, so it keeps its previous value when parsing fails or
     * finds no country code.
     */
    val formattedPhoneNumber: ObservableField<String?> = ObservableField("")
    /**
     * Filled from typing or from SMS extraction; submitPinCode takes its PIN as a parameter rather
     * than reading this field.
     */
    val smsPinCode: MutableLiveData<String?> = MutableLiveData("")
    /**
     * Set directly on handled failures, and also wrapped by the exception handler used in
     * loadPaymentProfile.
     */
    val errorState = MutableLiveData<ErrorMapper.ErrorState?>()
    val isLoading = ObservableBoolean(false)
    /**
     * Holds Country.flag for the last parsed number that had a country code; stays unset until
     * then.
     */
    val countryFlag: ObservableField<Int?> = ObservableField()

    /**
     * While null, every navigation request from this model is silently dropped.
     */
    private var navigator: PinNumberNavigator? = null

    /**
     * On success it starts the details check in its own coroutine, which is not awaited. On
     * failure it logs, publishes the mapped error and still moves on to the next screen.
     */
    private suspend fun loadUserDetails() {
        val result = userDetailsRepository.getUserDetails()
        result.onSuccess {
            checkUserDetails(it)
            // Written right after the check is launched, so it can land before that check
            // navigates anywhere.
            sharedPreferences.edit().putBoolean("from_login", true).apply()
        }
        result.onFailure {
            Timber.e(it, "error getting user details")
            errorState.value = ErrorMapper.map(it)
            navigator?.openNextScreen()
        }
    }

    fun loadPaymentProfile() {
        // getOrThrow turns a failed profile load into an exception, which this handler built
        // around errorState receives from the launch.
        val coroutineExceptionHandler = ErrorStateLiveData(errorState)
        viewModelScope.launch(coroutineExceptionHandler) {
            handlePaymentProfile(paymentProfilesRepository.getPaymentProfile().getOrThrow())
        }
    }

    fun onPinCodeChanged(s: CharSequence) {
        smsPinCode.value = s.toString()
    }

    fun extractPinFromSms(smsString: String): String? {
        // Finds the first standalone run of 1 to 10 digits: "Your code is 4821." gives "4821". An
        // 11-digit run has no inner word boundary, so it is skipped. With no match, smsPinCode
        // becomes null.
        val matchResult: MatchResult? = "\\b\\d{1,10}\\b".toRegex().find(smsString)
        smsPinCode.value = matchResult?.value
        return matchResult?.value
    }

    fun setNavigator(navigator: PinNumberNavigator?) {
        this.navigator = navigator
    }

    fun getNavigator(): PinNumberNavigator? = navigator

    fun updatePhoneNumber(phoneNumber: String?) {
        // A null number leaves the flag and formatted text unchanged.
        if (phoneNumber == null) return
        try {
            // Numbers starting with +802 are shown as entered, without parsing
            if (phoneNumber.startsWith("+802")) {
                formattedPhoneNumber.set(phoneNumber)
            } else {
                // Region "ZZ" means unknown, so only numbers written with a leading + and country
                // code parse; others throw NumberParseException.
                val parsed = phoneNumberUtil.parse(phoneNumber, "ZZ")
                if (parsed.hasCountryCode()) {
                    // For example, a country code of 44 maps to region "GB", and Locale("", "GB")
                    // gives that country's name in the default locale.
                    val countryCode = phoneNumberUtil.getRegionCodeForCountryCode(parsed.countryCode)
                    val country = Locale("", countryCode).displayCountry
                    countryFlag.set(
                        Country(
                            countryCode,
                            country,
                            DialCode("+${parsed.countryCode}")
                        ).flag
                    )
                    // Uses the platform formatter for the resolved region; the suppression only
                    // silences the deprecation warning.
                    formattedPhoneNumber.set(
                        @Suppress("DEPRECATION") PhoneNumberUtils.formatNumber(
                            phoneNumber,
                            countryCode
                        )
                    )
                }
            }
        } catch (e: NumberParseException) {
            // A parse failure leaves the earlier flag and formatted number in place.
            errorState.value = InvalidPhoneNumberError()
        }
    }

    /**
     * A failure to load communities is only logged, and user details are loaded anyway.
     */
    suspend fun fetchCommunities() {
        analyticsEventTracker.track(AnalyticsService.AnalyticsEvent.ADD_ACTIVATION_CODE)

        loadAllCommunities().onFailure {
            Timber.e(it, "Load All Communities failure")
        }

        loadUserDetails()

        // Cleared once loadUserDetails returns, which can happen before the launched details check
        // has finished.
        isLoading.set(false)
    }

    /**
     * An ErrorException from sending the PIN or fetching publishes its error and leaves the
     * screen; other exception types are not caught here.
     */
    fun submitPinCode(pinCode: String) {
        isLoading.set(true)
        viewModelScope.launch {
            try {
                sendPinCode(pinCode)
                fetchCommunities()
            } catch (e: ErrorException) {
                errorState.value = e.error
                exitScreen()
            }
        }
    }

    fun handlePaymentProfile(paymentProfile: PaymentProfile) {
        // A profile with no configured types needs no payment step.
        if (paymentProfile.config.types.isEmpty()) {
            navigator?.openNextScreen()
        } else {
            navigator?.openPaymentScreen()
        }
    }

    /**
     * Returns the launched Job; it suspends until the community config flow emits its first value,
     * then builds the validator from the fields marked REQUIRED.
     */
    fun checkUserDetails(userDetails: UserDetails) = viewModelScope.launch {
        val config = communitiesRepository.config.first()
        val userDetailsValidator = UserDetailsValidator(
            hiringCountryMapper = isoMapper,
            isFirstNameRequired = config.firstName == ConfigRequirement.REQUIRED,
            isLastNameRequired = config.lastName == ConfigRequirement.REQUIRED,
            isEmailRequired = config.financeEmail == ConfigRequirement.REQUIRED,
            isBirthDateRequired = config.dateOfBirth == ConfigRequirement.REQUIRED,
        )

        // Branch order matters: complete details go to the payment check even when no original
        // community is set.
        when {
            userDetailsValidator.isComplete(userDetails) -> loadPaymentProfile()

            userDetails.originalCommunity() == null -> {
                // The callback opens the next screen if the check succeeds and the community
                // screen if it fails.
                communitiesModule.checkCommunity(CommunityCheckCallback(this@PinNumberViewModel))
            }

            else -> getNavigator()?.openNextScreen()
        }
    }

    /**
     * Clears the spinner before navigating back, so a failed submit does not leave loading shown.
     */
    fun exitScreen() {
        isLoading.set(false)
        navigator?.onBackPressed()
    }
}
