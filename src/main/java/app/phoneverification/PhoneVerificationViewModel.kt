/*
 * Drives phone verification. It formats the typed phone number, takes the pin code either from
 * input or from incoming SMS, and submits it. After a successful submit, it resolves the default
 * community and then fetches the user, which decides the next screen. The chain runs submitPinCode
 * → authenticate → fetchCommunities → fetchUserDetails → checkUserDetails → view navigation.
 * loading is set by submitPinCode and cleared either at the end of fetchCommunities or by
 * showError, and error carries dialogs and domain errors to the UI.
 */
package app.phoneverification

import android.telephony.PhoneNumberUtils
import androidx.annotation.VisibleForTesting
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.UserDetailsValidator
import app.analytics3.EventName
import app.auth.phone.PhoneAuthStarter
import app.community4.DefaultCommunityResolver
import app.datastore.PreferencesRepository
import app.error2.ErrorMessage
import app.errors2.ConversionException
import app.errors2.toDomainError
import app.solneno.PhoneNumberInvalidDialog
import app.repository.CommunityRepository
import app.repository.SessionRepository
import app.repository.UserRepository
import analytics.AnalyticsEventSender
import com.zalririx.androidkit.R
import com.zalririx.androidkit.login.phonenumber.model.PhoneNumber
import com.zalririx.common.domain.model.ConfigRequirement
import com.zalririx.common.domain.model.Country
import com.zalririx.common.domain.model.PhoneCode
import com.zalririx.common.domain.model.UserDetails
import com.zalririx.common.ui.model.InputLabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import sms.retriever.SmsCodeRetriever
import navigation.PhoneVerificationView
import timber.log.Timber

internal class PhoneVerificationViewModel(
    private val userDetailsRepository: UserRepository,
    private val preferencesRepository: PreferencesRepository,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val communitiesModuleRepository: SessionRepository,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val sendPinCode: PhoneAuthStarter,
    private val loadAllCommunities: DefaultCommunityResolver,
    private val communitiesRepository: CommunityRepository,
    private val smsRetriever: SmsCodeRetriever,
) : ViewModel() {

    /**
     * Every navigation call goes through this nullable reference, so nothing navigates while no
     * view is attached.
     */
    var view: PhoneVerificationView? = null
    /**
     * Starts as an empty string and is overwritten both by typing and by extractPinCode.
     */
    val pinCode = MutableLiveData<String?>("")
    val loading = ObservableBoolean(false)
    val error = MutableLiveData<ErrorMessage?>()
    val country = ObservableField<String>()
    val phoneNumber = ObservableField("")
    val phoneNumberLabel = InputLabelUiModel(StringResLabelUiModel(R.string.PhoneNumber), false)
    val pinLabel = InputLabelUiModel(StringResLabelUiModel(R.string.OTPInputLabel), true)

    // Submits the code found in each non-empty SMS.
    val smsFlow: Flow<Unit>
        get() = smsRetriever.getSmsCodeFlow()
            .filter { it.isNotEmpty() }
            .mapNotNull { sms: String -> extractPinCode(sms) }
            .map { pinCode: String -> submitPinCode(pinCode) }

    fun onPinCodeChanged(s: CharSequence) {
        pinCode.value = s.toString()
    }

    @VisibleForTesting
    fun extractPinCode(smsString: String): String? = "\\b\\d{1,10}\\b"
        .toRegex()
        .find(smsString)
        ?.value
        .also { this.pinCode.value = it }

    /**
     * Null input changes nothing, and numbers with the test prefix are stored exactly as typed,
     * without parsing or formatting.
     */
    fun onPhoneNumberChanged(s: String?) {
        try {
            if (s != null) {
                if (s.startsWith(PhoneNumber.TEST_NUMBER_PREFIX)) {
                    phoneNumber.set(s)
                } else {
                    // "ZZ" means no default region, so the number must carry its own country code
                    val phoneNumber = phoneNumberUtil.parse(s, "ZZ")
                    // Only a parsed number with a country code updates country and phoneNumber;
                    // otherwise both keep their previous values.
                    if (phoneNumber.hasCountryCode()) {
                        val registrationCountry =
                            phoneNumberUtil.getRegionCodeForCountryCode(phoneNumber.countryCode)
                        // A Locale with an empty language and only a region yields the country
                        // name in the default locale. For example, "+44…" gives country code 44,
                        // which becomes region "GB", which becomes its flag emoji.
                        val displayCountry = Locale("", registrationCountry).displayCountry
                        val phoneCode = PhoneCode("+" + phoneNumber.countryCode)
                        country.set(Country(registrationCountry, displayCountry, phoneCode).flagEmoji)
                        PhoneNumberUtils.formatNumber(s, registrationCountry)
                            .also { this.phoneNumber.set(it) }
                    }
                }
            }
        } catch (e: NumberParseException) {
            // Any parse failure shows the invalid-number dialog instead of updating the fields.
            error.value = PhoneNumberInvalidDialog()
        }
    }

    private suspend fun checkUserDetails(userDetails: UserDetails) {
        val communities = communitiesRepository.communityFlow().first()
        // Each requirement flag is true only when its matching field in the first emitted
        // community config is REQUIRED.
        val userDetailsValidator = UserDetailsValidator(
            requiresFirstName = communities.firstName == ConfigRequirement.REQUIRED,
            requiresLastName = communities.lastName == ConfigRequirement.REQUIRED,
            requiresValidEmail = communities.financeEmail == ConfigRequirement.REQUIRED,
            requiresPhone = communities.dateOfBirth == ConfigRequirement.REQUIRED
        )

        // A user with an originalCommunityId is routed by validation alone. Otherwise, a false
        // result from load() sends the user to login, and any other result sends them to the
        // details screen.
        when {
            userDetails.originalCommunityId != null ->
                if (userDetailsValidator.isValidUserDetails(userDetails)) {
                    view?.showMainScreen()
                } else {
                    view?.showUserDetailsScreen()
                }
            communitiesModuleRepository.load().not() -> view?.showLoginScreen()
            else -> view?.showUserDetailsScreen()
        }
    }

    private suspend fun fetchUserDetails() {
        userDetailsRepository.fetchUser()
            .onSuccess {
                checkUserDetails(userDetails = it)
                // This flag is written only after a successful fetch, and only after
                // checkUserDetails has chosen the screen.
                preferencesRepository.putBoolean("from_login", true)
            }.onFailure { throwable ->
                Timber.e(throwable, "error getting user details")
                error.value = throwable.toDomainError()
                // A failed fetch still moves on to the details screen, after logging and
                // publishing the mapped error.
                view?.showUserDetailsScreen()
            }
    }

    suspend fun fetchCommunities() {
        // Failure to resolve the default community is only logged, so the user fetch below still
        // runs.
        analyticsEventTracker.trackKey(EventName.ADD_ACTIVATION_CODE)

        loadAllCommunities.resolveDefaultCommunity()
            .onFailure { throwable ->
                Timber.e(throwable, "Load All Communities failure")
            }

        fetchUserDetails()
        // This clears the loading state raised in submitPinCode once the user fetch and screen
        // choice have finished.
        loading.set(false)
    }

    /**
     * Used for pin submission failures, so loading is cleared together with showing the error.
     */
    fun showError(baseReport: ErrorMessage) {
        loading.set(false)
        error.value = baseReport
    }

    fun submitPinCode(pinCode: String) {
        // Loading is raised before the coroutine starts, so the UI reflects the submit
        // immediately.
        loading.set(true)
        viewModelScope.launch(
            block = {
                try {
                    sendPinCode.authenticate(pinCode)
                    fetchCommunities()
                } catch (e: ConversionException) {
                    // Only ConversionException is turned into a shown error message here.
                    showError(e.errorMessage)
                }
            }
        )
    }
}
