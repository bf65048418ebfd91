/*
 * Turns each SDK state change into a region settings UI model and a visibility value, and lets the
 * user add the selected community to a list of community ids. onSdkStateChanged picks a station
 * from the state, refreshes the cached community ids, community and station list, maps them to a
 * UI state and then to a UI model. addCommunityToRecents reads what the last state change cached,
 * so it only does something after a change has produced a Selected state. Failures in either
 * launched coroutine go to ErrorReporter, which writes them into exceptionReport.
 */
package com.zalririx.androidkit.travel.region

import analytics.AnalyticsEventSender as AnalyticsEventTracker
import app.analytics3.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkin.GetCheckedInStation
import com.zalririx.androidkit.travel.region.model.RegionSettingsUiModel
import com.zalririx.common.data.config.model.AppConfig
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.JourneyTrackingWarning
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.Station
import app.repository.CommunityRepository as CommunitiesRepository
import coroutine.CoroutineErrorHandler
import errors.UnknownError
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import timber.log.Timber
import mapper.RegionSettingsStateMapper
import mapper.RegionSettingsUiModelMapper
import selection.GetSelectedCommunity
import selection.GetSelectedStation
import com.zalririx.common.ui.model.Visibility

internal class RegionSettingsViewModel(
    private val regionSettingsStateMapper: RegionSettingsStateMapper,
    private val regionSettingsUiModelMapper: RegionSettingsUiModelMapper,
    private val getCheckedInStation: GetCheckedInStation,
    private val getSelectedStation: GetSelectedStation,
    private val getSelectedCommunity: GetSelectedCommunity,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val communitiesRepository: CommunitiesRepository
) : ViewModel() {

    /**
     * One-shot events, such as the merged community id list built in addCommunityToRecents.
     */
    val events: SingleLiveEvent<RegionSettingsEvent> = SingleLiveEvent()

    private val uiModel: MutableLiveData<RegionSettingsUiModel> = MutableLiveData()
    private val visibility: MutableLiveData<Visibility> = MutableLiveData()
    /**
     * Holds either a GetSelectedCommunity.Failure report or an UnknownError, and is written only
     * by ErrorReporter.
     */
    private val exceptionReport: MutableLiveData<Any> = MutableLiveData()

    private val exceptionHandler: ErrorReporter = ErrorReporter(exceptionReport)

    /**
     * Distinct community ids from all ready stations. It is replaced on every computeUiState call
     * and kept as-is when no station is found.
     */
    private var flatStations: List<CommunityId> = emptyList()
    private var uiState: RegionSettingsUiState = RegionSettingsUiState.Empty
    private var selectedCommunity: Community? = null
    /**
     * Fallback station for SDK states that are neither ready nor tracking, and for the cached
     * mapping when no station is found.
     */
    private var lastStation: Station? = null
    /**
     * Changed only by a ready state, so a tracking state maps with the list from the last ready
     * state.
     */
    private var readyStations: List<Station> = emptyList()

    private fun updateStations(sdkState: SdkState): List<CommunityId> {
        flatStations = collectStations(sdkState)
        return flatStations
    }

    /**
     * Caches the result even when it is null, which blocks addCommunityToRecents until a later
     * lookup finds a community.
     */
    private suspend fun fetchCommunity(station: Station): Community? {
        return getSelectedCommunity.execute(station).also {
            selectedCommunity = it
        }
    }

    /**
     * Example: stations with ids [1, 2] and [2, 3] give [1, 2, 3]. Any state that is not ready
     * gives an empty list, which clears flatStations.
     */
    private fun collectStations(sdkState: SdkState): List<CommunityId> {
        return if (sdkState is SdkState.SdkStateReady) {
            sdkState.stations.orEmpty()
                .flatMap { it.communityIds }
                .distinct()
        } else {
            emptyList()
        }
    }

    private suspend fun computeUiState(
        sdkState: SdkState,
        station: Station,
        isExperimentExpired: Boolean
    ): RegionSettingsUiState {
        // The ids and the community are refreshed before readyStations, but all three are set
        // before the mapper runs.
        val flat = updateStations(sdkState)
        val comm = fetchCommunity(station)
        if (sdkState is SdkState.SdkStateReady) {
            val stations = sdkState.stations
            readyStations = stations ?: emptyList()
        }
        return regionSettingsStateMapper.map(
            sdkState,
            station.id,
            comm,
            flat,
            readyStations,
            isExperimentExpired
        )
    }


    /**
     * Maps only cached values and refreshes nothing. It returns Empty unless both a station and a
     * community are cached.
     */
    private fun mapUiState(
        sdkState: SdkState,
        station: Station?,
        community: Community?,
        isExperimentExpired: Boolean
    ): RegionSettingsUiState {
        return if (station != null && community != null) {
            regionSettingsStateMapper.map(
                sdkState,
                station.id,
                community,
                flatStations,
                readyStations,
                isExperimentExpired
            )
        } else {
            RegionSettingsUiState.Empty
        }
    }

    /**
     * A count of 0 or 1 is tracked as a single region.
     */
    private fun trackRegionCount(count: Int) {
        if (count > 1) {
            analyticsEventTracker.track(AnalyticsEvent.multipleRegions())
        } else {
            analyticsEventTracker.track(AnalyticsEvent.singleRegion())
        }
    }

    private suspend fun setStationAndCompute(
        station: Station,
        sdkState: SdkState,
        isExperimentExpired: Boolean
    ): RegionSettingsUiState {
        // Set before computing, so the station stays cached even if computeUiState throws.
        lastStation = station
        val stateNew = computeUiState(sdkState, station, isExperimentExpired)
        return stateNew
    }

    val uiModelLiveData: MutableLiveData<RegionSettingsUiModel>
        get() = uiModel

    val visibilityLiveData: MutableLiveData<Visibility>
        get() = visibility


    fun addCommunityToRecents() {
        viewModelScope.launch(exceptionHandler) {
            val communityId = selectedCommunity?.id
            // Needs a Selected state and a cached community, both set by an earlier
            // onSdkStateChanged.
            if (uiState is RegionSettingsUiState.Selected && communityId != null) {
                // Example: flatStations [1, 2] with community 3 gives [1, 2, 3], tracked as
                // multiple. Community 2 gives [1, 2], still multiple. Empty flatStations with
                // community 5 gives [5], tracked as single.
                val newStations = flatStations
                    .toMutableList()
                    .apply {
                        add(communityId)
                    }
                    .distinct()

                trackRegionCount(newStations.size)
                events.value = RegionSettingsEvent.Communities(newStations)
            }
        }
    }

    fun handleWarnings(warnings: List<JourneyTrackingWarning>) {
        // Only OLD_CLIENT hides the view. Other warnings leave visibility as it is.
        if (warnings.contains(JourneyTrackingWarning.OLD_CLIENT)) {
            visibility.value = Visibility.GONE
        }
    }

    fun onSdkStateChanged(sdkState: SdkState) {
        Timber.i("New sdkState: ${sdkState::class.simpleName}")
        viewModelScope.launch(exceptionHandler) {
            // Suspends until the repository emits its first value.
            val isExperimentExpired = communitiesRepository.communityFlow()
                .first()
                .isExperimentExpired

            // A ready state resolves the selected station and a tracking state the checked-in one.
            // Any other state falls back to the cached station.
            val station = when (sdkState) {
                is SdkState.SdkStateReady -> getSelectedStation.execute(sdkState)
                is SdkState.SdkStateTracking -> getCheckedInStation.execute()
                else -> lastStation
            }

            // With no station, the mapping reuses the cached station and community, so it is Empty
            // until a station has been seen.
            val newUiState = if (station == null) {
                mapUiState(sdkState, lastStation, selectedCommunity, isExperimentExpired)
            } else {
                setStationAndCompute(station, sdkState, isExperimentExpired)
            }

            // Stored before publishing because addCommunityToRecents checks it.
            uiState = newUiState
            val sdkStateUiModel = regionSettingsUiModelMapper.map(newUiState)
            uiModel.value = sdkStateUiModel
            visibility.value = newUiState.visibility
        }
    }

    class ErrorReporter(
        private val report: MutableLiveData<Any>
    ) : CoroutineErrorHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            // Known lookup failures publish their own report. Anything else is logged and
            // published as UnknownError.
            if (exception is GetSelectedCommunity.Failure) {
                report.value = exception.report
            } else {
                Timber.e(exception, "SelectedCommunityExceptionHandler error")
                report.value = UnknownError()
            }
        }
    }
}
