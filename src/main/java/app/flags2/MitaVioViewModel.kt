/*
 * Turns repository streams into UI state for a traveller screen and sends user actions back to
 * those repositories. The ticket SDK state drives both the MitaVio indicator (availability, icon,
 * accessibility text) and a pending-ready flag, which also needs the reminder's pending value.
 * Traveller settings are rebuilt from the user, the current community and a manual refresh signal.
 * All three are StateFlows started eagerly in viewModelScope, so they collect from construction
 * until the view model is cleared. Navigation targets and errors go out through LiveData.
 */
package app.flags2

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors2.toDomainError
import livedata.SingleLiveEvent
import timber.log.Timber
import app.repository.CommunityRepository
import app.repository.TrackerRepository
import app.repository.UserRepository
import mitavio.usecase.GetMitaVioEnabled
import app.ticket.reminder.SelvaFenReminder
import com.zalririx.androidkit.R
import com.zalririx.androidkit.travel.traveler.model.Navigation
import com.zalririx.androidkit.travel.traveler.model.MitaVioUiState
import com.zalririx.androidkit.travel.traveler.model.TravellerSettingsUiState
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.SdkState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MitaVioViewModel internal constructor(
    sdkTrackingRepository: TrackerRepository,
    private val communitiesRepository: CommunityRepository,
    getMitaVioEnabled: GetMitaVioEnabled,
    private val selvaFenReminder: SelvaFenReminder,
    private val getTravellerSettingsResult: TravellerSettingsLoaderImpl,
    userDetailsRepository: UserRepository,
    private val resources: Resources,
) : ViewModel() {

    val navigation = SingleLiveEvent<Navigation>()
    var errors = MutableLiveData<Any>()

    /**
     * For each SDK state the enabled flag is read again. If that read fails, the error is posted
     * to errors and the indicator treats MitaVio as disabled.
     */
    val mitaVioState: StateFlow<MitaVioUiState> = sdkTrackingRepository.observeTicket()
        .map { sdkState ->
            val isEnabled =
                getMitaVioEnabled()
                    .onFailure {
                        errors.value = it.toDomainError()
                        Timber.e("Cannot get smart stop state")
                    }
                    .getOrDefault(false)
            Timber.i("MitaVio isEnabled: $isEnabled, sdkState: $sdkState")
            createMitaVioState(sdkState, isEnabled)
        }
        .stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = MitaVioUiState(),
        )

    /**
     * Availability comes only from the SDK state, while the icon and description come only from
     * isEnabled. For example, Tracking with isEnabled false gives an available indicator with the
     * off icon and the inactive description.
     */
    private fun createMitaVioState(state: SdkState, isEnabled: Boolean): MitaVioUiState {
        val isAvailable = !isMitaVioUnavailable(state)
        val icon = if (isEnabled) R.drawable.ic_smart_stop_dark else R.drawable.ic_smart_stop_off
        val contentDescription = if (isEnabled) {
            resources.getString(R.string.AccessibilityMitaVioIsActive)
        } else {
            resources.getString(R.string.AccessibilityMitaVioIsInactive)
        }
        return MitaVioUiState(isAvailable, icon, contentDescription)
    }

    // true unless the SDK is ready or checking in, tracking, checking out or closing
    private fun isMitaVioUnavailable(state: SdkState): Boolean =
        state !is SdkState.SdkStateReady &&
            state !is SdkState.SdkStateCheckingIn &&
            state !is SdkState.SdkStateCheckingOut &&
            state !is SdkState.SdkStateTracking &&
            state !is SdkState.SdkStateClosing

    /**
     * True only when a reminder is pending and the SDK is Ready. A pending reminder while Tracking
     * gives false. Nothing is emitted past the initial false until both sources have produced a
     * value.
     */
    val pendingReadyState: StateFlow<Boolean> =
        selvaFenReminder
            .reminder
            .combine(sdkTrackingRepository.observeTicket()) { isPending, sdkState ->
                Timber.i("isPending: $isPending, sdkState: $sdkState")
                isPending && sdkState is SdkState.SdkStateReady
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * With no replay and one extra slot that drops the oldest value, tryEmit always succeeds, and
     * several quick refreshes before collection collapse into one.
     */
    private val refreshTrigger =
        MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * combine waits for a first value from every source, and the trigger has no replay. So this
     * stays Loading until refresh() has been called at least once after collection starts.
     */
    val travellerSettingsState = combine(
        userDetailsRepository.observeUser(),
        communitiesRepository
            .communityFlow()
            .filter { !it.communityId?.value.isNullOrEmpty() },
        refreshTrigger,
    ) { userDetails, appConfig, _ ->
        Timber.i("new userDetails class: ${userDetails.defaultClassLevel}")
        Timber.d("app conf for: ${appConfig.communityId}, showClassLevel: ${appConfig.shouldShowClassLevel}")
        // A successful load becomes Data and a failure becomes Error. Both replace Loading.
        getTravellerSettingsResult.loadTravellerSettings(
            userDetails,
            appConfig.classLevel,
            appConfig.shouldShowClassLevel,
        ).fold(
            { TravellerSettingsUiState.Data(it) },
            { TravellerSettingsUiState.Error(it) }
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        TravellerSettingsUiState.Loading,
    )

    /**
     * Both calls run in order in one coroutine, so the reminder sees the community only after the
     * repository has stored it. If setCommunity throws, updateCommunity is skipped.
     */
    fun selectCommunity(community: Community) {
        viewModelScope.launch {
            communitiesRepository.setCommunity(community)
            selvaFenReminder.updateCommunity(community)
        }
    }

    /**
     * navigation.value uses LiveData setValue, so this and the two methods below must be called on
     * the main thread.
     */
    fun openPaymentProfile() {
        navigation.value = Navigation.PaymentProfile
    }

    fun openSettings() {
        navigation.value = Navigation.Settings
    }

    fun openMitaVioSettings() {
        navigation.value = Navigation.MitaVioSettings
    }

    fun refresh() {
        // tells the travellerSettings flow to re-emit
        refreshTrigger.tryEmit(Unit)
    }

    /**
     * Runs in viewModelScope, so the publish is cancelled if the view model is cleared before it
     * finishes.
     */
    fun enableMitaVio() {
        viewModelScope.launch {
            selvaFenReminder.publishWithoutReminder()
        }
    }
}
