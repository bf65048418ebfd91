/*
 * Builds the traveller settings screen state from user details, the selected community and reload
 * requests, and derives MitaVio visibility and a pending-reminder flag from the tracking state.
 * The combine in the second init block calls loadTravellerSettings whenever any of its three
 * sources emits, but only after each has emitted at least once, so nothing loads until
 * reloadTrigger has emitted. Results replace uiState, which starts as Loading, with Data or Error.
 * Click handlers and checkMitaVioState post one-shot navigation events through events.
 */
package com.zalririx.androidkit.travel.traveler

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.travel.traveler.model.TravellerSettingsUiState
import com.zalririx.common.domain.model.ClassLevelRequirement
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.SdkState
import com.zalririx.sdk.api.domains.user.UserDetails
import app.ticket.reminder.SelvaFenReminder
import gf.MitaVioSettings
import app.repository.UserRepository as UserDetailsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.zalririx.common.ui.model.Visibility
import app.repository.TrackerRepository as SdkTrackingRepository
import timber.log.Timber
import app.repository.CommunityRepository as CommunitiesRepository
import livedata.SingleLiveEvent
import xd.GetTravellerSettingsResult

class TravellerSettingsViewModel(
    sdkTrackingRepository: SdkTrackingRepository,
    private val communitiesRepository: CommunitiesRepository,
    private val mitaVioSettings: MitaVioSettings,
    private val selvaFenReminder: SelvaFenReminder,
    private val getTravellerSettingsResult: GetTravellerSettingsResult,
    userDetailsRepository: UserDetailsRepository,
) : ViewModel() {
    val events = SingleLiveEvent<TravellerSettingsEvent>()
    var mitaVioVisibility = MutableLiveData<Visibility>()

    private val sdkStateFlowHolder = MutableStateFlow<TravellerSettingsUiState>(
        TravellerSettingsUiState.Loading,
    )
    val uiState: StateFlow<TravellerSettingsUiState> = sdkStateFlowHolder.asStateFlow()

    /**
     * Holds the load currently running, so that the next trigger can cancel it.
     */
    private var loadJob: Job? = null

    sealed class TravellerSettingsEvent {
        data object PaymentProfileEvent : TravellerSettingsEvent() {
            override fun toString(): String = "PaymentProfile"
        }

        data object SettingsEvent : TravellerSettingsEvent() {
            override fun toString(): String = "Settings"
        }

        data object MitaVioSettingsEvent : TravellerSettingsEvent() {
            override fun toString(): String = "MitaVioSettings"
        }
    }

    /**
     * Runs refresh once per instance in viewModelScope, so it is cancelled if the model is cleared
     * before it finishes.
     */
    init {
        //Initialize MitaVioSettings
        viewModelScope.launch {
            mitaVioSettings.refresh()
        }
    }

    /**
     * With a buffer of one and DROP_OLDEST, tryEmit never fails, and rapid repeated requests
     * collapse into one pending emission.
     */
    private val reloadTrigger = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val userDetailsFlow = userDetailsRepository.observeUserDetails()
        .filterNotNull()

    /**
     * Communities with a null or empty id are skipped, so the load waits until a community with an
     * id arrives.
     */
    private val appConfigFlow = communitiesRepository.communityFlow()
        .filter { !it.communityId.isNullOrEmpty() }

    /**
     * This block must stay below userDetailsFlow and appConfigFlow, because properties and init
     * blocks run in declaration order and the flows would still be null here otherwise.
     */
    init {
        combine(
            userDetailsFlow,
            appConfigFlow,
            reloadTrigger,
        ) { userDetails, appConfig, _ ->
            Timber.i("new userDetails class: ${userDetails.defaultClassLevel()}")
            Timber.d("app conf for: ${appConfig.communityId}, showClassLevel: ${appConfig.showClassLevel}")
            loadTravellerSettings(userDetails, appConfig.classLevel, appConfig.showClassLevel)
        }.launchIn(viewModelScope)
    }

    private val sdkStateFlow = sdkTrackingRepository.observeTicket()

    /**
     * Only the five listed states count as active; every other state returns true, which hides
     * MitaVio.
     */
    private fun isSdkStateInactive(sdkState: SdkState): Boolean = when (sdkState) {
        is SdkState.SdkStateReady,
        is SdkState.SdkStateCheckingIn,
        is SdkState.SdkStateCheckingOut,
        is SdkState.SdkStateTracking,
        is SdkState.SdkStateClosing,
            -> false

        else -> true
    }

    /**
     * This is narrower than isSdkStateInactive: Ready and Closing are active there, but they are
     * not tracking phases here.
     */
    private fun isTrackingPhase(sdkState: SdkState): Boolean {
        return when (sdkState) {
            is com.zalririx.common.domain.model.SdkState.SdkStateTracking,
            is com.zalririx.common.domain.model.SdkState.SdkStateCheckingIn,
            is com.zalririx.common.domain.model.SdkState.SdkStateCheckingOut -> true

            else -> false
        }
    }

    /**
     * visible is true only when the state is active and the setting is enabled. For example,
     * SdkStateTracking with the setting disabled gives false. The value stays GONE until both
     * sources have emitted.
     */
    val mitaVioVisibilityFlow: StateFlow<Visibility?> =
        combine(
            sdkStateFlow,
            mitaVioSettings.observeEnabled().asFlow()
        ) { sdkState, isEnabled ->
            val visible = !isSdkStateInactive(sdkState) && isEnabled
            visible.let {
                Visibility.fromBoolean(it)
            }.also {
                Timber.d("isMitaVioEnabled: $isEnabled, sdkState: $sdkState, visibility: $it")
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Visibility.GONE
        )

    private fun loadTravellerSettings(
        userDetails: UserDetails,
        classLevel: ClassLevelRequirement,
        showClassLevel: Boolean
    ) {
        // Without this, a slow earlier load could finish after a newer one and overwrite its
        // result.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Each trigger cancels the previous load and launches its own. Success and failure both
            // replace the current UI state.
            getTravellerSettingsResult.load(userDetails, classLevel, showClassLevel).onSuccess {
                sdkStateFlowHolder.emit(TravellerSettingsUiState.Data(it))
            }.onFailure {
                sdkStateFlowHolder.emit(TravellerSettingsUiState.Error(it))
            }
        }
    }

    /**
     * This is true only when a reminder is pending and the state is SdkStateReady. If the pending
     * LiveData emits null, the !! throws inside the flow.
     */
    val pendingFlow: StateFlow<Boolean?> =
        combine(
            selvaFenReminder.observePending().asFlow(),
            sdkTrackingRepository.observeTicket()
        ) { isPending, sdkState ->
            Timber.i("isPending: $isPending, sdkState: $sdkState")
            isPending!! && sdkState is SdkState.SdkStateReady
        }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false
            )

    fun onCommunitySelected(community: Community) {
        communitiesRepository.selectCommunity(community)
        selvaFenReminder.remindFor(community)
    }

    fun onPaymentProfileClick() {
        events.value = TravellerSettingsEvent.PaymentProfileEvent
    }

    fun onSettingsClick() {
        events.value = TravellerSettingsEvent.SettingsEvent
    }

    /**
     * The current tracking state is read once with first(). The event is posted only outside
     * Tracking, CheckingIn and CheckingOut, so Ready and Closing still open the settings.
     */
    fun checkMitaVioState() {
        viewModelScope.launch {
            val sdkState = sdkStateFlow.first()
            if (!isTrackingPhase(sdkState)) {
                events.value = TravellerSettingsEvent.MitaVioSettingsEvent
            }
        }
    }

    /**
     * If the combine in init is collecting, this reloads with the latest user details and
     * community already seen.
     */
    fun requestReload() {
        reloadTrigger.tryEmit(Unit)
    }

    fun dismissReminder() {
        selvaFenReminder.dismiss()
    }
}
