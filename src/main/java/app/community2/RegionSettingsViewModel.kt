/*
 * Drives a region and station settings screen from SDK state changes. Each new SdkState picks a
 * station: from nearby stations when ready, the checked-in station when tracking, otherwise the
 * last known one. That station's community is resolved and everything is mapped into a
 * StationSelection, which feeds the UI model and the visibility value. Station, community,
 * community ids and nearby stations are cached in fields, so later states without a station can
 * rebuild the selection, and addCheckedInStationToList reads what onSdkStateChanged last stored.
 */
package app.community2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEventSender

import app.analytics.event.ViewCommunityStationSelectorEvent
import app.checkin.StationsLoader
import app.dispatch.ContextElement as CoroutineErrorHandler
import app.error2.ApiError
import app.error2.ErrorMessage
import livedata.SingleLiveEvent
import timber.log.Timber
import app.payment8.CommunityResolver
import app.payment8.StationsInCommunityProvider
import app.region.ui.RegionSettingsUiMapper
import app.region.ui.RegionStateMapper
import app.repository.CommunityRepository

import com.zalririx.androidkit.travel.region.model.RegionSettingsUiModel
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.JourneyTrackingWarning
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.Station
import com.zalririx.common.ui.model.Visibility

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class RegionSettingsViewModel(
    private val regionSettingsStateMapper: RegionStateMapper,
    private val regionSettingsUiModelMapper: RegionSettingsUiMapper,
    private val getCheckedInStation: StationsLoader,
    private val getSelectedStation: StationsInCommunityProvider,
    private val getSelectedCommunity: CommunityResolver,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val communitiesRepository: CommunityRepository
) : ViewModel() {

    /**
     * Set whenever a community is resolved; kept across calls and used as a fallback when a state
     * yields no station.
     */
    private var selectedCommunity: Community? = null
    private var station: Station? = null
    val navigationEvent = SingleLiveEvent<CommunityFilter>()
    val uiModel: MutableLiveData<RegionSettingsUiModel> = MutableLiveData()

    val visibility: MutableLiveData<Visibility> = MutableLiveData()

    private val errorLiveData = MutableLiveData<ErrorMessage>()
   /**
    * Attached to every coroutine launched here, so a failed lookup or mapping posts an
    * ErrorMessage instead of crashing.
    */
   private val exceptionHandler = SelectedCommunityExceptionHandler(errorLiveData)

    /**
     * Community ids flattened from the last state passed to createStations; empty for non-ready
     * states.
     */
    private var stations: List<CommunityId> = emptyList()
    private var regionSettingsState: StationSelection = StationSelection.NoStationSelection

    private var lastStations: List<Station> = emptyList()

    /**
     * Counts above one send the multiple event; zero or one send the single event.
     */
    private fun trackStationCount(numberOfStations: Int) {
        if (numberOfStations > 1) {
            analyticsEventTracker.sendEvent(ViewCommunityStationSelectorEvent.multiple)
        } else  {
            analyticsEventTracker.sendEvent(ViewCommunityStationSelectorEvent.single)
        }
    }

    private suspend fun createStation(
        station: Station,
        state: SdkState,
        expired: Boolean
    ): StationSelection {
        // Stored before building the state so a later SdkState without a station can fall back to
        // it.
        this.station = station
        return buildState(state, station,  expired)
    }

    private fun createStations(
        sdkState: SdkState
    ): List<CommunityId> = mapStations(sdkState).also { stations = it }

    /**
     * A non-ready state or null nearbyStations gives an empty list; two stations with two
     * communities each give four ids, duplicates kept.
     */
    private fun mapStations(sdkState: SdkState) =
        (sdkState as? SdkState.SdkStateReady)?.let { stateReady ->
            (stateReady.nearbyStations ?: emptyList()).flatMap { stations ->
                stations.communities
            }.toList()
        } ?: emptyList()

    private suspend fun createCommunity(station: Station): Community =
        getSelectedCommunity.getCommunity(station).also {
            selectedCommunity = it
        }

    private suspend fun buildState(
        state: SdkState,
        station: Station,
        expired: Boolean
    ): StationSelection {
        // Runs for every state, so a non-ready state resets the cached ids to empty.
        val stations = createStations(state)
        val community = createCommunity(station)
        // Updated only on ready states, so tracking states reuse the nearby stations from the last
        // ready one.
        if (state is SdkState.SdkStateReady) {
            lastStations = state.nearbyStations ?: emptyList()
        }
        return regionSettingsStateMapper.mapToState(state, station.name, community, stations, lastStations, expired)
    }

    /**
     * Rebuilds from cached values without resolving the community again; missing station or
     * community gives NoStationSelection.
     */
    private fun createState(
        state: SdkState,
        station: Station?,
        community: Community?,
        expired: Boolean
    ) = if (station != null && community != null) {
        regionSettingsStateMapper.mapToState(state, station.name, community, stations, lastStations, expired)
    } else {
        StationSelection.NoStationSelection
    }

    fun addCheckedInStationToList() {
        viewModelScope.launch(exceptionHandler) {
            // Copied into a local so the smart cast to StationCodeSelection holds inside the
            // coroutine.
            val regionSettingsState = regionSettingsState
            val selectedCommunityId = selectedCommunity?.id
            if (
                regionSettingsState is StationSelection.StationCodeSelection &&
                selectedCommunityId != null
            ) {
                // Appends the selected community to the cached ids; ids [A, B] plus C give three
                // entries and the multiple event.
                val updatedStations = stations.toMutableList().apply {
                    add(selectedCommunityId)
                }.toList()
                trackStationCount(updatedStations.size)
                navigationEvent.value = CommunityFilter.CommunityIdsFilter(updatedStations)
            }
        }
    }

    /**
     * Receiving [JourneyTrackingWarning]s and updating the state based on them.
     * See [JourneyTrackingWarning]
     */
    fun onJourneyWarnings(warnings: List<JourneyTrackingWarning>) {
        // Only OLD_CLIENT hides the screen; other warnings leave visibility unchanged and nothing
        // here shows it again.
        if (JourneyTrackingWarning.OLD_CLIENT in warnings) {
            visibility.value = Visibility.GONE
        }
    }

    fun onSdkStateChanged(sdkState: SdkState) {
        Timber.i("New sdkState: ${sdkState::class.simpleName}")
        viewModelScope.launch(exceptionHandler) {
            // Suspends until the community flow emits, then uses only that first value.
            val expired = communitiesRepository.communityFlow().first().isExperimentExpired
            val station: Station? = when (sdkState) {
                is SdkState.SdkStateReady -> getSelectedStation.loadStationsInCommunity(sdkState)
                is SdkState.SdkStateTracking -> getCheckedInStation.loadStations()
                else -> this@RegionSettingsViewModel.station
            }

            val state = when (station) {
                null -> {
                    // No station was found, so the cached station and community are tried instead.
                    createState(sdkState, this@RegionSettingsViewModel.station, selectedCommunity, expired)
                }
                else -> {
                    createStation(station, sdkState, expired)
                }
            }
            // Saved before mapping so addCheckedInStationToList sees the newest selection.
            regionSettingsState = state
            val currentUiModel = regionSettingsUiModelMapper.toUiModel(regionSettingsState)
            uiModel.value = currentUiModel
            visibility.value = regionSettingsState.visibility
        }
    }

    class SelectedCommunityExceptionHandler(
        private val report: MutableLiveData<ErrorMessage>
    ) : CoroutineErrorHandler {
        /**
         * Lookup exceptions carry their own report; any other throwable is logged and shown as a
         * generic ApiError.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is CommunityResolver.CommunityLookupException -> report.value = exception.baseReport
                else -> {
                    Timber.e(exception, "SelectedCommunityExceptionHandler error")
                    report.value = ApiError()
                }
            }
        }
    }
}
