/*
 * Backs a settings screen for choosing a ticket class and opening a pass-creation flow. At init it
 * loads user details into a StateFlow, then builds the class selector UI state from those details,
 * the first community config and an availability flag. Visibility, network reports and one-shot
 * navigation events reach the screen as LiveData. A class choice is saved through the user
 * settings repository and tracked in analytics when it differs from the user's default. setVisible
 * and refresh both rebuild the selector, and refresh also reloads details and re-posts the network
 * report.
 */
package com.zalririx.androidkit.settings.ticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.settings.SettingsActivity
import com.zalririx.androidkit.settings.ticket.model.TicketClassSelectorUiState
import com.zalririx.common.domain.model.FareTypeRequirement
import com.zalririx.pass.ui.model.TariffUiModel
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.UserDetails
import cg.NoNetworkConnectionReport
import fg.ErrorMapper
import gg.NetworkReportLoading
import gf.MitaVioSettings
import app.repository.UserRepository as UserDetailsRepository
import hf.UserSettingsRepository
import app.pass2.TariffMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analytics.AnalyticsService
import com.zalririx.common.ui.model.Visibility
import timber.log.Timber
import app.network6.NetworkStatePort
import cd.CalsaRaPrompt
import cd.TicketClassSelection
import app.repository.CommunityRepository as CommunitiesRepository
import livedata.SingleLiveEvent

class SelvaFenViewModel(
    val communitiesRepository: CommunitiesRepository,
    private val networkStatePort: NetworkStatePort,
    private val userDetailsRepository: UserDetailsRepository,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val mitaVioSettings: MitaVioSettings,
    private val hasCalsaRaPrompt: CalsaRaPrompt,
    private val tariffMapper: TariffMapper,
    private val userSettingsRepository: UserSettingsRepository,
    private val getTicketClassSelectionState: TicketClassSelection,
) : ViewModel() {
    /**
     * One-shot events sent through SingleLiveEvent: Dismissed comes from requestClose and
     * ToCalsaRaCreation from navigateTo.
     */
    sealed class UiEvent {
        object Dismissed : UiEvent()
        data class ToCalsaRaCreation(
            val tariff: TariffUiModel,
            val userDetails: UserDetails
        ) : UiEvent()
    }

    private val calsaRaAvailable: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds a mapped fetch error, NetworkReportLoading, NoNetworkConnectionReport or null; it is
     * typed Any? so each of these report types fits.
     */
    private val networkReport: MutableLiveData<Any?> = MutableLiveData()

    private val events: SingleLiveEvent<UiEvent> = SingleLiveEvent()

    /**
     * Stays null until a fetch succeeds, because failed fetches never emit; userDetailsLive
     * filters out null, so observers see nothing before the first success.
     */
    private val userDetailsState: MutableStateFlow<UserDetails?> =
        MutableStateFlow(null)
    val userDetailsLive: LiveData<UserDetails?> = userDetailsState.filterNotNull().asLiveData()

    private val classSelectorState: MutableStateFlow<TicketClassSelectorUiState> =
        MutableStateFlow(TicketClassSelectorUiState())
    val classSelectorFlow = classSelectorState.asStateFlow()

    private val isUserLoggedIn: Boolean
        get() = userDetailsRepository.isLoggedIn()

    /**
     * On failure it logs, posts the mapped error to networkReport and returns null, so every
     * caller reads null as "no details available".
     */
    private suspend fun fetchUserDetails(): UserDetails? =
        userDetailsRepository.getUserDetails().fold(
            onSuccess = { userDetails -> userDetails },
            onFailure = { failure ->
                Timber.e(failure, "Unable to get user details in settings")
                networkReport.value = ErrorMapper.map(failure)
                null
            }
        )

    fun getEvents(): SingleLiveEvent<UiEvent> = events

    fun getNetworkReport(): MutableLiveData<Any?> = networkReport

    /**
     * Stays GONE while details are null; otherwise it reads the community config once per details
     * emission, so a later config change shows only after the details change again.
     */
    val calsaRaVisibility: LiveData<Visibility> = userDetailsState.map { details: UserDetails? ->
        if (details == null) {
            Visibility.GONE
        } else {
            communitiesRepository.communityFlow().first().classLevelVisibility
        }
    }.asLiveData()

    // The fare type choice is never offered for the "AT-vvv" community
    val fareTypeVisibility: LiveData<Visibility> = communitiesRepository.communityFlow().map { config ->
        if (config.fareType == FareTypeRequirement.AVAILABLE && config.communityId != "AT-vvv") {
            Visibility.VISIBLE
        } else {
            Visibility.GONE
        }
    }.asLiveData()

    /**
     * The level is saved before the fetch, so it is stored even if the fetch fails. In that case
     * the default is null, so any non-null level counts as a change: choosing FIRST after a failed
     * fetch compares FIRST with null and sends the analytics event.
     */
    private fun changeClassLevel(level: ClassLevel?) {
        Timber.d("onClassChanged id: $level")
        viewModelScope.launch {
            setClassLevel(level)
            val userDetails = fetchUserDetails()
            if (level != userDetails?.defaultClassLevel()) {
                analyticsEventTracker.track(AnalyticsService.AnalyticsEvent.CHANGE_TRAVEL_CLASS_SETTING)
            }
        }
    }

    private val mitaVioEnabled: LiveData<Boolean> = mitaVioSettings.isEnabled()

    private fun collectMitaVio() {
        viewModelScope.launch {
            mitaVioSettings.collect()
        }
    }

    private fun setClassLevel(level: ClassLevel?) {
        Timber.d("Setting class level: $level")
        userSettingsRepository.saveClassLevel(level)
    }

    private fun loadUserDetails() {
        viewModelScope.launch {
            // The selector is rebuilt whether or not the fetch succeeded, and only after it has
            // finished.
            fetchUserDetails()?.let { userDetailsState.emit(it) }
            updateClassSelector()
        }
    }

    fun getNetworkState() = networkStatePort.state()

    fun getMitaVioEnabled(): LiveData<Boolean> = mitaVioEnabled

    fun navigateTo(destination: Int) {
        viewModelScope.launch {
            val navigation = SettingsActivity.Destination.from(destination)
            when (navigation) {
                SettingsActivity.Destination.SWISS_PASS_CREATE -> {
                    val tariff = hasCalsaRaPrompt.getTariff()
                    val userDetails = fetchUserDetails()
                    // Both the tariff and the details are required; otherwise nothing is emitted
                    // and the log records only whether a tariff was found.
                    if (tariff != null && userDetails != null) {
                        events.value = UiEvent.ToCalsaRaCreation(
                            tariffMapper.toUiModel(tariff), userDetails
                        )
                    } else {
                        Timber.e("Unable to navigate to swiss pass creation tariff: ${tariff != null}")
                    }
                }
                else -> Timber.w("No navigation action for destination: $destination")
            }
        }
    }

    fun requestClose() {
        events.value = UiEvent.Dismissed
    }

    fun getCalsaRaAvailable(): MutableLiveData<Boolean> = calsaRaAvailable

    fun selectSecondClass() {
        changeClassLevel(ClassLevel.SECOND)
    }

    /**
     * Rebuilds the selector from the latest details, the first community config's class level and
     * the availability flag, and emits the result to classSelectorFlow.
     */
    fun updateClassSelector() {
        // Computed before launching so calsaRaAvailable updates at once. It is true only while
        // visible, not logged in and with user details already loaded.
        val available = visible && !isUserLoggedIn && userDetailsState.value != null
        calsaRaAvailable.value = available
        viewModelScope.launch {
            // Read again inside the coroutine, so it can be newer than the value used to compute
            // available.
            val userDetails = userDetailsState.value
            val classLevel = userDetails?.defaultClassLevel()
            val appConfig = communitiesRepository.communityFlow().first()
            val uiState = getTicketClassSelectionState.build(
                classLevel, appConfig.classLevel, available
            )
            classSelectorState.emit(uiState)
        }
    }

    /**
     * Starts as true. The init block comes after this declaration, so visible is already assigned
     * when loadUserDetails starts.
     */
    private var visible = true

    init {
        loadUserDetails()
    }

    /**
     * Hiding the screen posts NoNetworkConnectionReport. Showing it clears the report only when it
     * is that type, so an error or loading report stays in place.
     */
    fun setVisible(visible: Boolean) {
        this.visible = visible
        updateClassSelector()
        if (visible) {
            if (networkReport.value is NoNetworkConnectionReport) {
                networkReport.value = null
                Timber.i("Dismiss NoNetworkConnectionReport")
            }
        } else {
            networkReport.value = NoNetworkConnectionReport()
        }
    }

    fun selectFirstClass() {
        changeClassLevel(ClassLevel.FIRST)
    }

    /**
     * The selector is rebuilt here from the details already loaded, and again once loadUserDetails
     * finishes its fetch. The loading report is shown only to logged-in users.
     */
    fun refresh() {
        loadUserDetails()
        if (isUserLoggedIn) {
            networkReport.value = NetworkReportLoading()
        }
        updateClassSelector()
        refreshNetworkReport()
        collectMitaVio()
    }

    /**
     * Assigning the current value again makes MutableLiveData notify its observers once more
     * without changing the report.
     */
    fun refreshNetworkReport() {
        networkReport.value = networkReport.value
    }

    fun refreshCalsaRa() {
        updateClassSelector()
    }
}
