/*
 * Holds the editable state of a user-details form (names, email, phone and date of birth) and
 * turns each change into a new UI model, a validity flag and writes to a JSON preference store. On
 * creation a coroutine restores this state. It reads the persisted values when the screen was
 * opened from registration and stored requirements exist; otherwise it reads the community config
 * and then fetches the user. The name, email and date setters update memory first, refresh the UI
 * model and validity, then persist the field and push the combined details through the settings
 * repository. Save errors are posted to the report LiveData, and every date-of-birth change goes
 * through one helper so input data, UI model and validity stay in step.
 */
package app.features

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import userdetails.JsonPreferenceStore
import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.UserDetailsValidator
import app.account2.UserSettingsRepository
import app.analytics.event.EnterEmailEvent
import app.error2.ApiError
import app.errors2.ConversionException
import app.errors2.ReportingExceptionHandler
import app.solneno.TravelLockoutWarningDialog
import app.repository.CommunityRepository
import app.repository.TicketRepository
import app.repository.UserRepository
import app.settings.userdetails.UserDetailsSettingsMapper
import app.settings.userdetails.UserDetailsUiModelMapper
import app.time.DateTimeProvider
import app.util.DateHelper
import app.util.LogicHelper
import analytics.AnalyticsEventSender
import banner.DateOfBirthInputMapper
import com.zalririx.androidkit.settings.account.user.model.UserDetailsSettings
import com.zalririx.androidkit.settings.account.user.model.UserDetailsUiModel
import com.zalririx.common.domain.model.ConfigRequirement
import com.zalririx.common.domain.model.EmailAddress
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.UserDetails
import com.zalririx.common.model.DateOfBirthSettings

/**
 * dateTimeProvider is the only constructor parameter not kept as a property; init reads it once
 * for the starting date-of-birth maxDate.
 */
class UserDetailsViewModel internal constructor(
    private val userDetailsRepository: UserRepository,
    private val userDetailsUiModelMapper: UserDetailsUiModelMapper,
    private val dateOfBirthInputDataMapper: DateOfBirthInputMapper,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val userSettingsRepository: UserSettingsRepository,
    private val savedStateHandle: SavedStateHandle,
    private val communitiesRepository: CommunityRepository,
    private val notificationsRepository: TicketRepository,
    private val shouldEmailInputBeVisible: LogicHelper,
    private val userDetailsSettingsMapper: UserDetailsSettingsMapper,
    private val dateOfBirthRequirement: DateHelper,
    dateTimeProvider: DateTimeProvider,
    private val userDetailsPersistence: JsonPreferenceStore
) : ViewModel() {

    /**
     * Starts false and is rewritten by updateValidity after every settings or date-of-birth
     * change; getHasValidUserSettings exposes the mutable instance itself.
     */
    private val hasValidUserSettings = MutableLiveData(false)

    /**
     * Created with no replay, so an event emitted while nothing is collecting is dropped and later
     * collectors never see it.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    private val events: SharedFlow<Any> = mutableEvents

    /**
     * Target for save errors in saveUserDetails; setReportLiveData replaces it, submitReport does
     * not.
     */
    private var reportLiveData: MutableLiveData<Any> = MutableLiveData()
    private var reportState = ReportingExceptionHandler(reportLiveData)

    /**
     * These three have no initializer and are assigned in init before restoreUserSettingsData
     * launches, because that coroutine may start at once on the main dispatcher and read them.
     */
    private var userDetailsSettings: UserDetailsSettings;

    private var dateOfBirthSettings: DateOfBirthSettings;
    private val dateOfBirthInputData: MutableLiveData<Any?>;
    /**
     * All four start NOT_AVAILABLE until loadAppConfig or loadSavedSettings overwrites them; they
     * drive both the UI mapper and the validator.
     */
    private var firstNameRequirement = ConfigRequirement.NOT_AVAILABLE
    private var lastNameRequirement =  ConfigRequirement.NOT_AVAILABLE
    private var financeEmailRequirement =  ConfigRequirement.NOT_AVAILABLE
    private var dateOfBirthConfigRequirement =  ConfigRequirement.NOT_AVAILABLE

    /**
     * Null until the first refreshUiModel; readers such as getPhoneNumberToChange fall back to
     * defaults while it is null.
     */
    private val uiModelState = MutableStateFlow<UserDetailsUiModel?>(null)
    private val uiModelFlow = uiModelState.asStateFlow()


    /**
     * Memory, UI model and validity change synchronously; persistence and the remote save follow
     * in a coroutine, which reads dateOfBirthSettings when it runs.
     */
    fun setDateOfBirth(date: String){
        updateDateOfBirthSettings(dateOfBirthSettings.copy(date = ISO8601Date(date), isAvailable = true))
        viewModelScope.launch {
            userDetailsPersistence.setDateOfBirthSettings(dateOfBirthSettings)
            saveUserDetails()
        }
    }

    /**
     * Hides the field but keeps the stored date, then emits an event carrying that date (empty
     * string if none) and maxDate; nothing is persisted or saved here.
     */
    fun clearDateOfBirth(){
        updateDateOfBirthSettings(dateOfBirthSettings.copy(isAvailable = false))
        viewModelScope.launch {
            mutableEvents.emit(TaggedRequest.Tag2(
                dateOfBirthSettings.date?.value.orEmpty(),
                dateOfBirthSettings.maxDate))
        }
    }

    /**
     * The date field is offered only to users that are not yet registered.
     */
    fun refreshDateOfBirthState(){
        updateDateOfBirthSettings(dateOfBirthSettings.copy(isAvailable = !isExistingUser()))
    }


    /**
     * A null input becomes null in memory but an empty string in the store; the remote save uses
     * the in-memory value.
     */
    fun setEmailAddress(m: CharSequence?){
        setUserDetailsSettings(userDetailsSettings.copy(email = m?.toString()))
        viewModelScope.launch {
            userDetailsPersistence.setEmailAddress(m?.toString().orEmpty())
            saveUserDetails()
        }
    }

    fun setFirstName(m: CharSequence?){
        setUserDetailsSettings(userDetailsSettings.copy(firstName = m?.toString()))
        viewModelScope.launch {
            userDetailsPersistence.setFirstName(m?.toString().orEmpty())
            saveUserDetails()
        }
    }

    fun setLastName(m: CharSequence?){
        setUserDetailsSettings(userDetailsSettings.copy(lastName = m?.toString()))
        viewModelScope.launch {
            userDetailsPersistence.setLastName(m?.toString().orEmpty())
            saveUserDetails()
        }
    }

    /**
     * Rebinds both the error target and the handler so they point at the same LiveData.
     */
    fun setReportLiveData(value: MutableLiveData<Any>) {
        this.reportLiveData = value
        reportState = ReportingExceptionHandler(value)
    }

    /**
     * Only the handler is rebound here; save errors from saveUserDetails still go to
     * reportLiveData. For a registered user the warning dialog is posted straight onto the given
     * LiveData.
     */
    fun submitReport(report: MutableLiveData<Any>){
        reportState = ReportingExceptionHandler(report)

        if (isExistingUser()) {
            report.value = TravelLockoutWarningDialog()
        }
    }

    fun getHasValidUserSettings(): MutableLiveData<Boolean> {
        return hasValidUserSettings
    }

    fun getEvents() = events

    private fun isEmailVisible(): Boolean {
        return shouldEmailInputBeVisible.implies(isFromRegistration(), false)
    }

    /**
     * Yields an empty string when there is no UI model yet or it has no phone input text.
     */
    fun getPhoneNumberToChange(): String {
        val current = uiModelState.value?.phoneNumber?.input?.text?.toString().orEmpty()
        Timber.i("getPhoneNumberToChange, current: $current")
        return current
    }

    /**
     * Order matters: the settings are stored first so the mapped input data, the UI model and
     * validity all see the new value. refreshUiModel also recomputes validity, so it runs twice.
     */
    private fun updateDateOfBirthSettings(settings: DateOfBirthSettings) {
        dateOfBirthSettings = settings
        Timber.i("New DoB settings: $dateOfBirthSettings")
        dateOfBirthInputData.value = dateOfBirthInputDataMapper.toDateInputData(dateOfBirthSettings)
        refreshUiModel(userDetailsSettings)
        updateValidity()
    }

    /**
     * Only memory and the UI model change here; each caller persists the field itself.
     */
    private fun setUserDetailsSettings(settings: UserDetailsSettings){
        userDetailsSettings = settings
        Timber.i("Set userDetailsSettings: $userDetailsSettings")
        refreshUiModel(userDetailsSettings)
    }




    /**
     * The mapper gets true for users not yet registered and true when the screen was not opened
     * from registration. The date of birth is then taken from the user, and each non-null field is
     * written to the store. This is the only place the phone number is persisted, which
     * loadSavedSettings later reads.
     */
    private suspend fun updateUserDetailSettings(user: UserDetails){
        setUserDetailsSettings(
            userDetailsSettingsMapper.map(
            user,
            !isExistingUser(),
            !isFromRegistration(),
            isEmailVisible()))

        Timber.i("updateUserDetailSettings: $userDetailsSettings")

        updateDateOfBirthSettings(dateOfBirthSettings.copy(date = user.dateOfBirth, isAvailable = !isExistingUser() ))
        userDetailsSettings.firstName?.let { userDetailsPersistence.setFirstName(it) }
        userDetailsSettings.lastName?.let { userDetailsPersistence.setLastName(it) }
        userDetailsSettings.email?.let { userDetailsPersistence.setEmailAddress(it) }
        userDetailsSettings.phone?.let { userDetailsPersistence.setPhoneNumber(it) }
    }

    /**
     * Fetches the user again and applies the current in-memory names, email and date on top of it.
     * A ConversionException posts its message and a fetch failure posts ApiError, both to
     * reportLiveData. Other exceptions propagate to the launching coroutine. The fetch result is
     * returned even when the update failed.
     */
    private suspend fun saveUserDetails(): Result<UserDetails> {
        val result = userDetailsRepository.fetchUser()
        if (result.isSuccess){
            val lastUserDetails = result.getOrThrow()
            try {
                userSettingsRepository.updateUserDetails(
                    lastUserDetails,
                    userDetailsSettings.firstName,
                    userDetailsSettings.lastName,
                    userDetailsSettings.email,
                    dateOfBirthSettings.date
                )
                Timber.i("UserDetails updated")
            } catch (e: ConversionException) {
                Timber.e(e, "updateUserDetails error")
                reportLiveData.value = e.errorMessage
            }
        }

        result.onFailure{
            Timber.e(it, "lastUserDetails are empty!")
            reportLiveData.value = ApiError()
        }

        return result
    }

    /**
     * readOnly is always false. Date-of-birth input data comes from the current
     * dateOfBirthSettings, so the parameter supplies only the non-date fields.
     */
    private fun refreshUiModel(settings: UserDetailsSettings){
        val model = userDetailsUiModelMapper.map(
            data = settings,
            firstNameRequirement = firstNameRequirement,
            lastNameRequirement = lastNameRequirement,
            financeEmailRequirement = financeEmailRequirement,
            readOnly = false,
            dateOfBirthInputData = dateOfBirthInputDataMapper.toDateInputData(dateOfBirthSettings)
        )
        Timber.d("updateUserDetailsUiModel: $model")
        uiModelState.value = model

        updateValidity()
    }

    /**
     * All four fields are checked against a validator built from the current requirements, and the
     * flag is true only if every check passes.
     */
    private fun updateValidity(){

        val isValidSetting = isValidUserSettings(
            firstName = userDetailsSettings.firstName,
            lastName = userDetailsSettings.lastName,
            email = userDetailsSettings.email,
            phone = dateOfBirthSettings.date?.value
        )

        Timber.i("hasValidUserSettings: $isValidSetting")
        hasValidUserSettings.value = isValidSetting
    }

    /**
     * Only sends analytics: true sends signUp, false sends accountSettings; no form state changes.
     */
    fun setNotificationsEnabled(enabled: Boolean) {
        val event = if (enabled) EnterEmailEvent.signUp else EnterEmailEvent.accountSettings
        analyticsEventTracker.sendEvent(event)
    }

    /**
     * Each flag is true only when its requirement is REQUIRED; any other requirement value gives
     * false.
     */
    private fun buildValidationRules(): UserDetailsValidator {
        val required = ConfigRequirement.REQUIRED
        return UserDetailsValidator(
            firstNameRequirement == required,
            lastNameRequirement == required,
            financeEmailRequirement == required,
            dateOfBirthConfigRequirement == required
        )
    }

    /**
     * Uses non-short-circuit and, so all four checks always run.
     */
    private fun isValidUserSettings(firstName: String?, lastName: String?, email: String?, phone: String?): Boolean {
        val validator = buildValidationRules()
        val firstNameValid = validator.checkFirstName(firstName)
        val lastNameValid = validator.checkLastName(lastName)
        val emailValid = validator.checkEmail(email)
        val phoneValid = validator.checkPhone(phone)

        return firstNameValid and lastNameValid and emailValid and phoneValid
    }

    /**
     * A missing key or a stored false both count as not from registration.
     */
    private fun isFromRegistration(): Boolean {
        return savedStateHandle.get<Boolean>("from_registration") == true
    }

    val uiModel: StateFlow<UserDetailsUiModel?>
        get() = uiModelFlow

    /**
     * On failure this only logs; the form keeps its current state and nothing is reported.
     */
    private suspend fun fetchSavedUserDetails(): Result<UserDetails> {
        val result = userDetailsRepository.fetchUser()
        if (result.isSuccess) {
            val savedUserDetails = result.getOrThrow()
            updateUserDetailSettings(savedUserDetails)
        }

        result.onFailure {
            Timber.e(it, "fetchSavedUserDetails error")
        }

        return result
    }

    fun isExistingUser(): Boolean {
        return userDetailsRepository.isRegistered()
    }

    /**
     * False when there is no UI model or it has no phone input.
     */
    fun isPhoneNumberEditable(): Boolean {
        return uiModelState.value?.phoneNumber?.input?.isClickable ?: false
    }

    /**
     * Suspends until the community flow emits once and uses only that first value. For example, a
     * REQUIRED date of birth gives isRequired and isEnabled true, NOT_AVAILABLE gives both false,
     * and anything else gives enabled but optional.
     */
    private suspend fun loadAppConfig(){
        Timber.i("Fresh launch of settings page")

        val appConfig = communitiesRepository.communityFlow().first()
        Timber.i("App config: $appConfig")

        val appConfigSettings = DateOfBirthSettings(
            isAvailable = false,
            isRequired = appConfig.dateOfBirth == ConfigRequirement.REQUIRED,
            isEnabled = appConfig.dateOfBirth != ConfigRequirement.NOT_AVAILABLE,
            maxDate = dateOfBirthRequirement.yearsAgoEpochMillis(0),
            date = null
        )
        // The UI model is refreshed here before the requirements below are assigned, so it still
        // uses the old requirements. The refresh after the assignments below picks up the new
        // ones.
        updateDateOfBirthSettings(appConfigSettings)

        firstNameRequirement = appConfig.firstName
        lastNameRequirement = appConfig.lastName
        financeEmailRequirement = appConfig.financeEmail
        dateOfBirthConfigRequirement = appConfig.dateOfBirth
        refreshUiModel(userDetailsSettings)

        // Persisted so that hasSavedUserDetails can find the requirements on a later restore.
        userDetailsPersistence.setFirstNameRequirement(firstNameRequirement)
        userDetailsPersistence.setLastNameRequirement(lastNameRequirement)
        userDetailsPersistence.setEmailRequirement(financeEmailRequirement)
        userDetailsPersistence.setDateOfBirthRequirement(dateOfBirthConfigRequirement)

        // The result is ignored; on failure the form keeps the config-only state built above.
        fetchSavedUserDetails()
    }

    /**
     * The restore path makes no network call. Missing strings become empty and missing
     * requirements become NOT_AVAILABLE before the settings are rebuilt from them.
     */
    private suspend fun loadSavedSettings(){
        val phoneNumber: String = userDetailsPersistence.getPhoneNumber() ?: ""
        val firstName: String= userDetailsPersistence.getFirstName() ?: ""
        val lastName: String= userDetailsPersistence.getLastName() ?: ""
        var emailAddress: String = ""
        userDetailsPersistence.getEmailAddress()?.let { email ->
            emailAddress = email
        }
        Timber.i("Restored settings phoneNumber: $phoneNumber")
        Timber.i("Restored settings firstName: $firstName")
        Timber.i("Restored settings lastName: $lastName")
        Timber.i("Restored settings emailAddress: $emailAddress")
        firstNameRequirement = userDetailsPersistence.getFirstNameRequirement() ?: ConfigRequirement.NOT_AVAILABLE
        lastNameRequirement = userDetailsPersistence.getLastNameRequirement() ?: ConfigRequirement.NOT_AVAILABLE
        financeEmailRequirement = userDetailsPersistence.getEmailRequirement() ?: ConfigRequirement.NOT_AVAILABLE
        dateOfBirthConfigRequirement = userDetailsPersistence.getDateOfBirthRequirement() ?: ConfigRequirement.NOT_AVAILABLE

        Timber.i("Restored settings isFirstNameRequired: $firstNameRequirement")
        Timber.i("Restored settings isLastNameRequired: $lastNameRequirement")
        Timber.i("Restored settings isFinanceEmailRequired: $financeEmailRequirement")
        Timber.i("Restored settings isDateOfBirthRequired: $dateOfBirthConfigRequirement")

        setUserDetailsSettings( userDetailsSettings.copy(
            phone = phoneNumber,
            firstName = firstName,
            lastName = lastName,
            email = emailAddress
        ))

        val savedDateOfBirthSettings = userDetailsPersistence.getDateOfBirthSettings()

        Timber.i("Restored settings dob: $savedDateOfBirthSettings")

        // Stored date-of-birth settings are used whole. Only when none are stored is a fresh set
        // built from the restored requirement and registration status.
        val restoredDateOfBirthSettings = savedDateOfBirthSettings ?:
        dateOfBirthSettings.copy(
            isAvailable = !isExistingUser(),
            isRequired = dateOfBirthConfigRequirement == ConfigRequirement.REQUIRED,
            isEnabled = dateOfBirthConfigRequirement != ConfigRequirement.NOT_AVAILABLE,
            maxDate = dateOfBirthRequirement.yearsAgoEpochMillis(0))

        updateDateOfBirthSettings(restoredDateOfBirthSettings)
    }

    /**
     * Loads saved settings only when both from registration and requirements were stored; every
     * other case takes the fresh config path. Runs in viewModelScope, so it is cancelled with the
     * ViewModel.
     */
    fun restoreUserSettingsData() {
        Timber.i("restoreUserSettingsData called")
        viewModelScope.launch {
            if (isFromRegistration() && hasSavedUserDetails()){
                loadSavedSettings()
            } else {
                loadAppConfig()
            }
        }
    }

    // Saved settings are present once a first name requirement has been persisted.
    private suspend fun hasSavedUserDetails(): Boolean {
        return userDetailsPersistence.getFirstNameRequirement() != null
    }

    /**
     * Assignment order is required: both settings and the input LiveData must exist before
     * restoreUserSettingsData, whose coroutine reads them.
     */
    init {

        // The flags come from the registration flag, email visibility and registration status; the
        // null fields are filled in later by the restore.
        userDetailsSettings = UserDetailsSettings(
            null, !isFromRegistration(), isEmailVisible(),
            null, null, null,
            !isExistingUser())

        // Starts hidden, disabled and optional with no date, and maxDate is the provider's current
        // time until the config or stored settings replace it.
        dateOfBirthSettings = DateOfBirthSettings(
            maxDate = dateTimeProvider.epochMillis,
            isAvailable = false,
            date = null, isEnabled = false, isRequired = false)

        dateOfBirthInputData = MutableLiveData(dateOfBirthInputDataMapper.toDateInputData(dateOfBirthSettings))

        restoreUserSettingsData()
    }

}
