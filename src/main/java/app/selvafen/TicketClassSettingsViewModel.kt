/*
 * Backs a ticket class settings screen. User details are fetched into a nullable StateFlow on
 * creation and on refresh, and each load ends by recomputing the class selector state, which is
 * published as a StateFlow while the other outputs are LiveData. Whether the selector is enabled
 * depends on network state, registration status and loaded details together. Fetch failures and
 * connectivity changes both write into noNetworkReport, and navigation requests go out as one-shot
 * events. Choosing a class saves it first, then refetches the user to decide whether to send an
 * analytics event.
 */
package app.selvafen

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.account2.UserSettingsRepository
import app.error2.ConnectivityError
import app.errors2.toDomainError
import app.solneno.TravelLockoutWarningDialog
import app.analytics3.EventName
import app.network6.NetworkStatePort
import app.pass.mapper.TariffUiMapper
import app.repository.CommunityRepository
import app.repository.UserRepository
import app.ticket.classselector.CalsaraTariffFinder
import app.ticket.classselector.TicketClassSelectorStateMapper
import app.ui.ext.VisibilityMapper
import com.zalririx.androidkit.R
import com.zalririx.androidkit.settings.SettingsActivity
import com.zalririx.androidkit.settings.ticket.model.TicketClassSelectorUiState
import com.zalririx.common.domain.model.FareTypeRequirement
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.domain.model.UserDetails
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.Visibility
import com.zalririx.pass.ui.model.TariffUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import mitavio.usecase.GetMitaVioEnabled
import analytics.AnalyticsEventSender
import timber.log.Timber

class TicketClassSettingsViewModel(
    resources: Resources,
    val communitiesRepository: CommunityRepository,
    private val networkStatePort: NetworkStatePort,
    private val userDetailsRepository: UserRepository,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val getMitaVioEnabled: GetMitaVioEnabled,
    private val hasCalsaRaPrompt: CalsaraTariffFinder,
    private val tariffMapper: TariffUiMapper,
    private val userSettingsRepository: UserSettingsRepository,
    private val getTicketClassSelectionState: TicketClassSelectorStateMapper,
) : ViewModel() {

    val continueEnabled = MutableLiveData<Boolean>()
    val noNetworkReport = MutableLiveData<Any?>()
    val navigationEvents = SingleLiveEvent<TicketClassSettingsEvent>()
    /**
     * Starts null and only ever receives non-null values, so once details load they stay even if a
     * later fetch fails.
     */
    private val userDetailsState = MutableStateFlow<UserDetails?>(null)
    /**
     * Assumed true until setNetworkAvailable is first called, so the selector can be enabled
     * before any network report arrives.
     */
    private var networkAvailableState: Boolean = true
    /**
     * Observers see nothing until the first successful fetch, because the initial null is filtered
     * out.
     */
    val userDetailsLiveData = userDetailsState.filterNotNull().asLiveData()

    private val classSelectorState =
        MutableStateFlow(
            TicketClassSelectorUiState()
        )
    val classSelectorStateFlow: StateFlow<TicketClassSelectorUiState> = classSelectorState.asStateFlow()

    /**
     * Runs on each userDetailsState emission. Null details give GONE; otherwise the first current
     * community value decides visibility via shouldShowClassLevel.
     */
    val mitaVioVisibility = userDetailsState.transform { userDetails ->
        val visibility = if (userDetails == null) {
            Visibility.GONE
        } else {
            val community = communitiesRepository.communityFlow().first()
            VisibilityMapper.toVisibility(community.shouldShowClassLevel)
        }
        emit(visibility)
    }.asLiveData()

    /**
     * VISIBLE only when the fare type is AVAILABLE and the community id differs from the single
     * excluded id. A null id compares unequal, so it also yields VISIBLE.
     */
    val fareTypeVisibility = communitiesRepository.communityFlow().transform { community ->
        val visibility = if (community.fareType == FareTypeRequirement.AVAILABLE) {
            if (community.communityId?.value != "AT-vvv") {
                Visibility.VISIBLE
            } else {
                Visibility.GONE
            }
        } else {
            Visibility.GONE
        }
        emit(visibility)
    }.asLiveData()

    /**
     * Resolved once at construction, so the same string serves as both the visible text and the
     * accessibility description.
     */
    val sectionHeader: SectionHeaderTextData = SectionHeaderTextData(
        text = resources.getString(R.string.SelvaFenClassHeader),
        contentDescription = resources.getString(R.string.SelvaFenClassHeader),
    )
    val mitaVioEnabled = ObservableBoolean(false)

    /**
     * Delivered through SingleLiveEvent, so each event is handled once rather than replayed to new
     * observers.
     */
    sealed class TicketClassSettingsEvent {
        data class ToCalsaRaCreation(val tariff: TariffUiModel, val userDetails: UserDetails) :
            TicketClassSettingsEvent()

        data object ToMitaVioSettings : TicketClassSettingsEvent()
    }

    /**
     * Both calls launch independent coroutines, so their results can arrive in either order.
     */
    init {
        loadUserDetails()
        checkMitaVioEnabled()
    }

    /**
     * The selector is recomputed before the report changes. Regaining the network clears only a
     * ConnectivityError, so an error stored by a failed fetch stays visible.
     */
    fun setNetworkAvailable(isAvailable: Boolean) {
        networkAvailableState = isAvailable
        updateSelectorState()
        if (isAvailable) {
            if (noNetworkReport.value is ConnectivityError) {
                noNetworkReport.value = null
                Timber.d("Dismiss NoNetworkConnectionReport")
            }
        } else {
            noNetworkReport.value = ConnectivityError()
        }
    }

    /**
     * Only the pass-creation tab is handled. Navigation needs both a tariff and freshly fetched
     * details; a failed fetch has already posted its error before the log line runs.
     */
    fun navigateToDestination(itemId: Int) {
        viewModelScope.launch {
            when (SettingsActivity.SettingsTab.fromIndex(itemId)) {
                SettingsActivity.SettingsTab.SWISS_PASS_CREATE -> {
                    val calsaRaTicket = hasCalsaRaPrompt.findCalsaraTariff()
                    val userDetails = fetchUserDetails()
                    if (calsaRaTicket != null && userDetails != null) {
                        navigationEvents.value = TicketClassSettingsEvent.ToCalsaRaCreation(
                            tariff = tariffMapper.toUiModel(calsaRaTicket),
                            userDetails = userDetails
                        )
                    } else {
                        Timber.e("Unable to navigate to swiss pass creation tariff: ${calsaRaTicket != null}")
                    }
                }

                else -> {
                    Timber.w("No navigation action for destination: $itemId")
                }
            }
        }
    }

    /**
     * loadUserDetails runs asynchronously, so the updateSelectorState call here uses the details
     * held before the reload, and the load triggers a second update when it finishes.
     */
    fun refresh() {
        loadUserDetails()
        if (isAuthenticated()) {
            // For registered users this warning replaces whatever report was pending, before it is
            // re-dispatched below.
            noNetworkReport.value = TravelLockoutWarningDialog()
        }
        updateSelectorState()
        retriggerNoNetworkReport()
        checkMitaVioEnabled()
    }

    /**
     * Assigning the current value again makes LiveData notify observers, which re-shows the
     * present report.
     */
    fun retriggerNoNetworkReport() {
        noNetworkReport.value = noNetworkReport.value
    }

    fun getNetworkState(): MutableLiveData<Boolean> = networkStatePort.networkState()

    /**
     * Example: network available, user not registered and details loaded gives true. The published
     * flag and the selector state then agree even if the inputs change before the coroutine runs.
     */
    fun updateSelectorState() {
        // Evaluated once so the coroutine below uses the same value that was published
        val isEnabled = isContinueEnabled
        continueEnabled.value = isEnabled
        viewModelScope.launch {
            // Read when the coroutine runs, not when updateSelectorState was called.
            val defaultLevel = userDetailsState.value?.defaultClassLevel
            val shouldShowClassLevel = communitiesRepository.communityFlow().first().classLevel
            val selectorState = getTicketClassSelectionState.createUiState(
                level = defaultLevel,
                configClassLevel = shouldShowClassLevel,
                isSelectorEnabled = isEnabled,
            )
            classSelectorState.value = selectorState
        }
    }

    fun onMitaVioSettingsClicked() {
        navigationEvents.value = TicketClassSettingsEvent.ToMitaVioSettings
    }

    private fun loadUserDetails() {
        viewModelScope.launch {
            val userDetails = fetchUserDetails()
            if (userDetails != null) {
                userDetailsState.value = userDetails
            }
            updateSelectorState()
        }
    }

    /**
     * All three must hold. For example, with no network, or while details are still null, it is
     * false even for an unregistered user.
     */
    private val isContinueEnabled: Boolean
        get() = networkAvailableState && !isAuthenticated() && userDetailsState.value != null

    private fun saveClassLevel(userClassLevel: UserClassLevel?) {
        Timber.i("Setting class level: $userClassLevel")
        userSettingsRepository.setUserClassLevel(userClassLevel)
    }

    private fun isAuthenticated(): Boolean {
        return userDetailsRepository.isRegistered()
    }

    /**
     * On failure the mapped domain error is posted to noNetworkReport and null is returned, so
     * every caller treats null as a failed fetch.
     */
    private suspend fun fetchUserDetails(): UserDetails? {
        val result = userDetailsRepository.fetchUser()
        return result.onFailure {
            Timber.e(it, "Unable to get user details in settings")
            noNetworkReport.value = it.toDomainError()
        }.getOrNull()
    }

    fun selectFirstClass() {
        changeClassLevel(UserClassLevel.FIRST)
    }

    fun selectSecondClass() {
        changeClassLevel(UserClassLevel.SECOND)
    }

    /**
     * The class is saved before the user is fetched. If the fetch fails, userDetails is null, so
     * the comparison is unequal and the change event is still tracked.
     */
    private fun changeClassLevel(userClassLevel: UserClassLevel) {
        Timber.i("onClassChanged id: $userClassLevel")
        viewModelScope.launch {
            saveClassLevel(userClassLevel = userClassLevel)

            val userDetails = fetchUserDetails()
            // Example: choosing FIRST when the fetched default is SECOND sends the event; choosing
            // SECOND again does not.
            if (userClassLevel != userDetails?.defaultClassLevel) {
                analyticsEventTracker.trackKey(analyticsKey = EventName.CHANGE_TRAVEL_CLASS_SETTING)
            }
        }
    }

    /**
     * A failed lookup is treated as disabled through getOrDefault(false).
     */
    private fun checkMitaVioEnabled() {
        viewModelScope.launch {
            val mitaVioEnabled = getMitaVioEnabled()
            this@TicketClassSettingsViewModel.mitaVioEnabled.set(mitaVioEnabled.getOrDefault(false))
        }
    }
}
