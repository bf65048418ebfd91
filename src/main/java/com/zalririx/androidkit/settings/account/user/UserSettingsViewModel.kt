/*
 * Drives a user-details settings screen: it loads a field-requirement config, fetches the stored
 * user details and publishes them as flows and LiveData for the view. On a fresh start, the config
 * requirements are written into SavedStateHandle. That key is what makes the next creation restore
 * from saved state instead of loading again. Every change to the name, email or date of birth
 * updates an in-memory settings copy, republishes the UI model and recomputes validity before a
 * coroutine saves the details. Save failures go to an errors LiveData that the host can replace
 * through setReportSource.
 */
package com.zalririx.androidkit.settings.account.user

import analytics.AnalyticsEventSender as AnalyticsEventTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.settings.account.user.UserSettingsNavigationEvent.OpenDateOfBirthPicker
import com.zalririx.androidkit.settings.account.user.model.DateOfBirthSettings
import com.zalririx.androidkit.settings.account.user.model.UserDetailsSettings
import com.zalririx.androidkit.settings.account.user.model.UserDetailsUiModel
import com.zalririx.common.domain.model.ConfigRequirement
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.sdk.api.domains.user.UserDetails
import app.repository.CommunityRepository as CommunitiesRepository
import consent.ConsentEvent
import errorhandling.ErrorStateLiveData
import errorhandling.UserDetailsException
import errors.EmptyUserDetailsError
import isomapping.IsoMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import mappers.DateOfBirthSelectorUiModelMapper
import app.settings.userdetails.UserDetailsUiModelMapper
import notifications.SaveNotificationsSettings
import reporting.ReportEvent
import settingsstate.UserSettingsStateHandlerFactory
import app.repository.UserRepository as UserDetailsRepository
import app.account2.UserDetailsValidator
import userdetails.UserSettingsRepository

internal class UserSettingsViewModel(
    private val userDetailsRepository: UserDetailsRepository,
    private val userDetailsUiModelMapper: UserDetailsUiModelMapper,
    private val dateOfBirthSelectorUiModelMapper: DateOfBirthSelectorUiModelMapper,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val userSettingsRepository: UserSettingsRepository,
    private val savedStateHandle: SavedStateHandle,
    userSettingsStateHandlerFactory: UserSettingsStateHandlerFactory,
    private val communitiesRepository: CommunitiesRepository,
    private val isoMapper: IsoMapper,
    private val saveNotificationsSettings: SaveNotificationsSettings
) : ViewModel() {

    /**
     * Built over the same SavedStateHandle as the rest of the class; it is used here only to save
     * and restore the date-of-birth settings.
     */
    private val userSettingsStateHandler = userSettingsStateHandlerFactory.create(savedStateHandle)

    /**
     * Set only in applyUserDetails and restoreSavedState, not on each field edit, so collectors
     * see the loaded or restored snapshot rather than every keystroke.
     */
    private val userDetailsUiModelState: MutableStateFlow<UserDetailsSettings?> =
        MutableStateFlow(null)
    val userDetailsFlow: StateFlow<UserDetailsSettings?> = userDetailsUiModelState.asStateFlow()

    /**
     * Recomputed by updateValidity after every details or date-of-birth update, so it always
     * reflects the latest in-memory values.
     */
    val hasValidSettings = MutableLiveData(false)
    val navigationEvent = MutableLiveData<Any?>()

    /**
     * Save errors are written here; setReportSource can swap in another LiveData, after which
     * later errors go to that instance instead.
     */
    private var userDetailsErrors = MutableLiveData<Any?>()
    private var reportEvents: ErrorStateLiveData<Any?> = ErrorStateLiveData(userDetailsErrors)

    /**
     * All four requirements start as NOT_AVAILABLE, so until the config is loaded or restored,
     * createValidator passes false for every required flag.
     */
    private var firstNameRequirement: ConfigRequirement = ConfigRequirement.NOT_AVAILABLE
    private var lastNameRequirement: ConfigRequirement = ConfigRequirement.NOT_AVAILABLE
    private var emailRequirement: ConfigRequirement = ConfigRequirement.NOT_AVAILABLE
    private var dateOfBirthRequirement: ConfigRequirement = ConfigRequirement.NOT_AVAILABLE

    /**
     * Its initializer calls the isFromRegistration and isDetailsEditable getters, which read only
     * constructor parameters. Registration mode makes the fields non-editable, and an editable
     * repository hides this section.
     */
    private var userDetailsSettings: UserDetailsSettings =
        UserDetailsSettings(
            phoneNumber = null,
            editable = !isFromRegistration,
            firstName = null,
            lastName = null,
            financeEmail = null,
            visible = !isDetailsEditable
        )

    private val userDetailsUiModelSource: MutableStateFlow<UserDetailsUiModel?> =
        MutableStateFlow(null)
    val userDetailsUiModelFlow: StateFlow<UserDetailsUiModel?> = userDetailsUiModelSource.asStateFlow()

    /**
     * A placeholder with no date that is neither required nor available; loadAppConfig or
     * restoreSavedState replaces it.
     */
    private var dateOfBirthSettings: DateOfBirthSettings =
        DateOfBirthSettings(date = null, editable = false, required = false, available = false, null)

    val dateOfBirthSelectorUiModel = MutableLiveData(
        dateOfBirthSelectorUiModelMapper.map(dateOfBirthSettings)
    )

    val isDetailsEditable: Boolean get() = userDetailsRepository.isEditable()
    private val isFromRegistration: Boolean
        get() = savedStateHandle.get<Boolean>("from_registration") == true

    /**
     * A new validator is built on every call, so it always uses the current requirement fields.
     * For example, a REQUIRED firstName passes true and an OPTIONAL one passes false.
     */
    private fun createValidator() = UserDetailsValidator(
        isoMapper,
        isFirstNameRequired = firstNameRequirement == ConfigRequirement.REQUIRED,
        isLastNameRequired = lastNameRequirement == ConfigRequirement.REQUIRED,
        isFinanceEmailRequired = emailRequirement == ConfigRequirement.REQUIRED,
        isDateOfBirthRequired = dateOfBirthRequirement == ConfigRequirement.REQUIRED,
    )

    private fun validateUserDetails(
        firstName: String?,
        lastName: String?,
        financeEmail: String?,
        dateOfBirth: String?
    ): Boolean {
        val validator = createValidator()
        val isMailValid = validator.isEmailValid(financeEmail)
        val isDoBValid = validator.isDateOfBirthValid(dateOfBirth)
        val isLastNameValid = validator.isLastNameValid(lastName)
        // The non-short-circuit `and` runs all four checks; the result is true only when every
        // field passes.
        return validator.isFirstNameValid(firstName) and isLastNameValid and isMailValid and isDoBValid
    }

    companion object

    /**
     * The first-name requirement key is written only after the config has arrived in
     * loadAppConfig, so a handle without it (for example, if the process died earlier) leads to a
     * fresh load again.
     */
    private val wasRestored =
        savedStateHandle.get<Any>("key_is_first_name_required") != null

    init {
        if (wasRestored.not()) loadAppConfig()
        else restoreSavedState()
    }

    /**
     * A fetch failure is only logged; the settings keep their previous values and no error is
     * published.
     */
    private suspend fun fetchSavedUserDetails() {
        userDetailsRepository.fetchUserDetails().onSuccess {
            applyUserDetails(it)
        }.onFailure {
            Timber.e(it, "fetchSavedUserDetails error")
        }
    }

    // fresh launch of the settings page
    private fun loadAppConfig() {
        Timber.i("Fresh launch of settings page")
        viewModelScope.launch {
            // Takes only the first config emission, so later config changes do not reach this
            // screen.
            val appConfig = communitiesRepository.getAppConfigFlow().first()
            Timber.i("App config: $appConfig")

            // REQUIRED gives required=true and available=true; NOT_AVAILABLE gives both as false;
            // any other value gives available=true and required=false.
            val dateOfBirthSettings = DateOfBirthSettings(
                date = null,
                editable = false,
                required = appConfig.dateOfBirth == ConfigRequirement.REQUIRED,
                available = appConfig.dateOfBirth != ConfigRequirement.NOT_AVAILABLE,
                null
            )
            updateDateOfBirthSettings(dateOfBirthSettings)

            firstNameRequirement = appConfig.firstName
            lastNameRequirement = appConfig.lastName
            emailRequirement = appConfig.financeEmail
            dateOfBirthRequirement = appConfig.dateOfBirth
            // Storing these keys marks the handle as restorable for wasRestored on the next
            // creation.
            savedStateHandle["key_is_first_name_required"] = firstNameRequirement
            savedStateHandle["key_is_last_name_required"] = lastNameRequirement
            savedStateHandle["key_is_email_required"] = emailRequirement
            savedStateHandle["key_is_dob_required"] = dateOfBirthRequirement
            // Runs only after the requirements are set, so the UI model and validity computed from
            // the fetched details use the loaded config.
            fetchSavedUserDetails()
        }
    }

    private fun updateDateOfBirthSettings(value: DateOfBirthSettings) {
        dateOfBirthSettings = value
        Timber.i("New DoB settings: $value")
        dateOfBirthSelectorUiModel.value = dateOfBirthSelectorUiModelMapper.map(value)
        // Validity depends on the date of birth too, so it is recomputed on every date-of-birth
        // change.
        updateValidity()
    }

    private fun updateUserDetailsSettings(value: UserDetailsSettings) {
        userDetailsSettings = value
        // Assigning the field first matters because publishUiModel leads into updateValidity,
        // which reads the field rather than the argument.
        publishUiModel(value)
    }

    private suspend fun sendNotificationsSettings(
        isReceiptEmailSubscribed: Boolean,
        isNotificationEnabled: Boolean
    ) {
        val isEmailValid = createValidator().isEmailValid(userDetailsSettings.financeEmail)
        // The email subscription is sent as true only with a valid email; for example,
        // subscribed=true with an invalid email sends false.
        saveNotificationsSettings.save(
            isEmailSubscribed = isEmailValid && isReceiptEmailSubscribed,
            isNotificationEnabled = isNotificationEnabled
        )
    }

    /**
     * Fetches the current server details and passes them as the base for the update, combined with
     * the in-memory names, email and date. The fetch Result is returned whether or not the update
     * then succeeds.
     */
    private suspend fun saveUserDetails(): Result<UserDetails> = userDetailsRepository.fetchUserDetails().also { result ->

        result.onSuccess { lastUserDetails ->

            try {
                userSettingsRepository.updateUserDetails(
                    initialUserDetails = lastUserDetails,
                    firstName = userDetailsSettings.firstName,
                    lastName = userDetailsSettings.lastName,
                    financeEmail = userDetailsSettings.financeEmail,
                    dateOfBirth = dateOfBirthSettings.date
                )
                Timber.i("UserDetails updated")
            } catch (e: UserDetailsException) {
                Timber.w(e, "updateUserDetails error")
                // Only UserDetailsException is caught here; it is turned into an error value for
                // the observers.
                userDetailsErrors.value = e.error
            }
        }

        result.onFailure {
            Timber.w(it, "lastUserDetails are empty!")
            // A failed fetch skips the update entirely and reports an empty-details error.
            userDetailsErrors.value = EmptyUserDetailsError()
        }
    }

    /**
     * The UI mapper receives the raw requirement values rather than booleans, so it can handle
     * NOT_AVAILABLE separately from optional fields.
     */
    private fun publishUiModel(userDetailsSettings: UserDetailsSettings) {
        val userDetailsUiModel = userDetailsUiModelMapper.map(
            userDetailsSettings = userDetailsSettings,
            isFirstNameRequired = firstNameRequirement,
            isLastNameRequired = lastNameRequirement,
            isEmailRequired = emailRequirement
        )
        Timber.d("updateUserDetailsUiModel: $userDetailsUiModel")
        userDetailsUiModelSource.value = userDetailsUiModel
        updateValidity()
    }

    private fun updateValidity() {
        val hasValidUserSettings = validateUserDetails(
            firstName = userDetailsSettings.firstName,
            lastName = userDetailsSettings.lastName,
            financeEmail = userDetailsSettings.financeEmail,
            dateOfBirth = dateOfBirthSettings.date
        )
        Timber.i("hasValidUserSettings: $hasValidUserSettings")
        hasValidSettings.value = hasValidUserSettings
    }

    private fun applyUserDetails(result: UserDetails) {
        with(result) {
            // Goes through updateUserDetailsSettings, so the UI model and validity are refreshed
            // before the snapshot flow is set below.
            updateUserDetailsSettings(
                UserDetailsSettings(
                    phoneNumber = phone(),
                    editable = !isFromRegistration,
                    firstName = firstName(),
                    lastName = lastName(),
                    financeEmail = financeEmail(),
                    visible = !isDetailsEditable,
                )
            )
            Timber.i("updateUserDetailSettings: $userDetailsSettings")
            userDetailsUiModelState.value = userDetailsSettings

            updateDateOfBirthSettings(
                dateOfBirthSettings.copy(
                    date = dateOfBirth()?.run(isoMapper::toIsoDateString)?.run(ISO8601Date::parse)?.toDateString(),
                    editable = !isDetailsEditable
                )
            )
            // Only the phone number is saved here; the names and email are saved to the handle
            // only by the change handlers.
            savedStateHandle["key_phone_number"] = result.phone()
        }
    }

    // Restores the screen from the values kept in the saved state handle.
    private fun restoreSavedState() {
        // Missing keys become empty strings rather than null, so a restored name or email is never
        // null.
        val flatPhoneNumber = savedStateHandle["key_phone_number"] ?: ""
        val firstName = savedStateHandle["key_first_name"] ?: ""
        val lastName = savedStateHandle["key_last_name"] ?: ""
        val emailAddress = savedStateHandle["key_email_address"] ?: ""
        Timber.i("Restored settings phoneNumber: $flatPhoneNumber")
        Timber.i("Restored settings firstName: $firstName")
        Timber.i("Restored settings lastName: $lastName")
        Timber.i("Restored settings emailAddress: $emailAddress")

        // Each requirement falls back to NOT_AVAILABLE if its key is missing, and then counts as
        // not required.
        firstNameRequirement =
            savedStateHandle["key_is_first_name_required"]
                ?: ConfigRequirement.NOT_AVAILABLE
        lastNameRequirement =
            savedStateHandle["key_is_last_name_required"]
                ?: ConfigRequirement.NOT_AVAILABLE
        emailRequirement =
            savedStateHandle["key_is_email_required"]
                ?: ConfigRequirement.NOT_AVAILABLE
        dateOfBirthRequirement =
            savedStateHandle["key_is_dob_required"]
                ?: ConfigRequirement.NOT_AVAILABLE
        Timber.i("Restored settings isFirstNameRequired: $firstNameRequirement")
        Timber.i("Restored settings isLastNameRequired: $lastNameRequirement")
        Timber.i("Restored settings isFinanceEmailRequired: $emailRequirement")
        Timber.i("Restored settings isDateOfBirthRequired: $dateOfBirthRequirement")

        // Restored field values are applied over the current defaults, keeping their editable and
        // visible flags.
        updateUserDetailsSettings(
            userDetailsSettings
                .copy(
                    phoneNumber = flatPhoneNumber,
                    firstName = firstName,
                    lastName = lastName,
                    financeEmail = emailAddress
                )
        )

        // The date of birth is restored asynchronously. Until then, the placeholder settings stay
        // in place, and validity is recomputed again once it arrives.
        viewModelScope.launch {
            val last = userSettingsStateHandler.restoreDateOfBirthSettings()
            Timber.i("Restored settings dob: $last")
            // Without saved date-of-birth settings, the current ones are reused with editability
            // set from the repository.
            updateDateOfBirthSettings(last ?: dateOfBirthSettings.copy(editable = !isDetailsEditable))
        }
        // Published before the date-of-birth coroutine finishes, with the restored name, email and
        // phone values.
        userDetailsUiModelState.value = userDetailsSettings
    }

    fun trackConsent(isChecked: Boolean) = analyticsEventTracker.track(
        if (isChecked) ConsentEvent.granted() else ConsentEvent.revoked()
    )

    fun onDateOfBirthChanged(date: String) {
        // A picked date makes the field editable; it is saved to the handle before the details are
        // sent.
        updateDateOfBirthSettings(dateOfBirthSettings.copy(date = date, editable = true))
        viewModelScope.launch {
            userSettingsStateHandler.saveDateOfBirthSettings(dateOfBirthSettings)
            saveUserDetails()
        }
    }

    fun onDateOfBirthCleared() {
        // Locks the field and asks the view to open the picker with the current date, which is not
        // removed here.
        updateDateOfBirthSettings(dateOfBirthSettings.copy(editable = false))
        navigationEvent.value = OpenDateOfBirthPicker(dateOfBirthSettings.date)
    }

    fun onDateOfBirthDismissed() {
        // Restores the editability that the load path uses, undoing the lock set when the field
        // was cleared.
        updateDateOfBirthSettings(dateOfBirthSettings.copy(editable = !isDetailsEditable))
    }

    fun onEmailChanged(financeEmail: CharSequence?) {
        // The handle is updated alongside the in-memory copy so that a restored screen shows the
        // typed value; the same pattern applies to the name handlers below.
        updateUserDetailsSettings(userDetailsSettings.copy(financeEmail = financeEmail?.toString()))
        savedStateHandle["key_email_address"] = financeEmail?.toString()
        viewModelScope.launch {
            saveUserDetails()
        }
    }

    fun onFirstNameChanged(firstName: CharSequence?) {
        updateUserDetailsSettings(userDetailsSettings.copy(firstName = firstName?.toString()))
        savedStateHandle["key_first_name"] = firstName?.toString()
        viewModelScope.launch {
            saveUserDetails()
        }
    }

    fun onLastNameChanged(lastName: CharSequence?) {
        updateUserDetailsSettings(userDetailsSettings.copy(lastName = lastName?.toString()))
        savedStateHandle["key_last_name"] = lastName?.toString()
        viewModelScope.launch {
            saveUserDetails()
        }
    }

    fun onNotificationsChanged(
        isReceiptEmailSubscribed: Boolean,
        isNotificationSubscribed: Boolean
    ) {
        // reportEvents is passed as the coroutine context of this launch.
        viewModelScope.launch(reportEvents) {
            userSettingsStateHandler.saveDateOfBirthSettings(dateOfBirthSettings)
            // In registration mode, only the date-of-birth settings are saved; the details and
            // notification preferences are not sent.
            if (isFromRegistration) return@launch
            // The details are saved before the notification call, so the email-validity check uses
            // the same in-memory email.
            saveUserDetails()
            sendNotificationsSettings(isReceiptEmailSubscribed, isNotificationSubscribed)
        }
    }

    fun setReportSource(errorsSource: MutableLiveData<Any?>) {
        // Both fields are replaced, so later save errors and the coroutine context in
        // onNotificationsChanged both use the given LiveData.
        userDetailsErrors = errorsSource
        reportEvents = ErrorStateLiveData(errorsSource)
    }

    fun setReport(errors: MutableLiveData<Any?>) {
        reportEvents = ErrorStateLiveData(errors)
        // Replaces only the coroutine context source, not userDetailsErrors; a ReportEvent is
        // posted at once only when the details are editable.
        if (isDetailsEditable) errors.value = ReportEvent()
    }
}
