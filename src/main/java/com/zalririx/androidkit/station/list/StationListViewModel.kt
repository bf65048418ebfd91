/*
 * Background work goes through launchBlock on the IO dispatcher, so every LiveData update made
 * there uses postValue. loadCommunity stores the community and posts its label.
 * updateNearbyStations filters by that community if it is already set, picks the highlighted name,
 * and posts the mapped items. The mapper's selection callback leads to onStationSelected, which
 * persists the community, stores the station and emits Done. A checking-out tracker state clears
 * the selected station.
 */
package com.zalririx.androidkit.station.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.Station
import com.zalririx.common.ui.model.ArgumentsLabelUiModel
import errorhandling.ErrorStateLiveData
import mapping.StationItemMapper
import com.zalririx.sdk.internal.utils.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analytics.AnalyticsService
import com.zalririx.common.ui.model.Visibility
import app.repository.TrackerRepository as SdkTrackingRepository
import timber.log.Timber
import app.repository.CommunityRepository as CommunitiesRepository
import stations.StationsRepository
import livedata.SingleLiveEvent
import com.zalririx.common.domain.model.CommunityId

/**
 * [ViewModel] presenting the list of nearby stations, filtered by the loaded [Community] if there is one.
 * The community name is used for the validity label, the stations repository for the selected and
 * nearest station.
 *
 * @see CommunitiesRepository
 * @see StationsRepository
 */
internal class StationListViewModel(
    private val stationsRepository: StationsRepository,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val communitiesRepository: CommunitiesRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val stationItemMapper: StationItemMapper,
    sdkTrackingRepository: SdkTrackingRepository,
) : ViewModel() {

    val sdkState: LiveData<com.zalririx.common.domain.model.SdkState> =
        sdkTrackingRepository.observeTicket().asLiveData()

    /**
     * Set only by a successful loadCommunity. While it is null, no filtering happens,
     * updateCurrentCommunity does nothing and notifyCommunitySelected emits nothing.
     */
    private var community: Community? = null
    val navigationEvents = SingleLiveEvent<NavigationEvent>()
    val progressVisibility = MutableLiveData(Visibility.GONE)

    val labelData = MutableLiveData<ArgumentsLabelUiModel>()

    val searchResults = MutableLiveData<List<StationItem>>()
    /**
     * Added to the context of every coroutine started by launchBlock.
     */
    private val stationsSource = ErrorStateLiveData<List<StationItem>>(searchResults)
    val stationItems = MutableLiveData<List<StationItem>>()

    init {
        // Items built by the mapper report a selection back through this callback.
        stationItemMapper.setStationSelectedListener(::onStationSelected)
        viewModelScope.launch {
            // Collected for as long as viewModelScope lives, and each state is handed to
            // onNewTrackingEvent.
            sdkTrackingRepository.getTrackerState().collect {
                onNewTrackingEvent(it)
            }
        }
    }

    private fun launchBlock(block: suspend CoroutineScope.() -> Unit) {
        // The block runs off the main thread, so callers must post LiveData values rather than set
        // them.
        viewModelScope
            .launch(dispatcherProvider.io() + stationsSource, block = { block() })
    }

    private fun onNewTrackingEvent(sdkState: com.zalririx.common.domain.model.SdkState) {
        when (sdkState) {
            is com.zalririx.common.domain.model.SdkState.SdkStateCheckingOut -> {
                // Checking out clears any selected station, and all other states are ignored.
                stationsRepository.setSelectedStation(null)
            }

            else -> {}
        }
    }

    private fun onStationSelected(selectedStation: Station) =
        with(selectedStation) {
            // Launches asynchronously, so the station is stored and Done is emitted without
            // waiting for the community to be saved.
            updateCurrentCommunity()
            stationsRepository.setSelectedStation(selectedStation)
            navigationEvents.value = NavigationEvent.Done
        }

    private fun updateCurrentCommunity() = launchBlock {
        community?.let { currentCommunity ->
            // The change is tracked only after the new community has been stored
            val configChangedAnnounce =
                if (communitiesRepository.communityFlow().first().communityId
                        ?.let { it == currentCommunity.id } != true
                ) {
                    // The call is wrapped in a suspend lambda so it can be invoked later, and the
                    // else branch is a no-op.
                    suspend { analyticsEventTracker.track(AnalyticsService.AnalyticsEvent.CHANGE_TRAVEL_COMMUNITY) }
                } else {
                    suspend { }
                }
            Timber.i("Set current community Travel Settings VM")
            communitiesRepository.setCurrentCommunity(currentCommunity)
            configChangedAnnounce()
        }
    }

    fun loadCommunity(communityId: CommunityId) = launchBlock {
        // A failed lookup makes getOrNull return null, which leaves community and labelData
        // unchanged.
        communitiesRepository.getCommunity(communityId).getOrNull()?.let { loadedCommunity ->
            community = loadedCommunity
            labelData.postValue(
                ArgumentsLabelUiModel(
                    R.string.ChooseStationCommunityValidityText,
                    listOf(loadedCommunity.name)
                )
            )
        }
    }

    fun notifyCommunitySelected() {
        // Emits CommunitySelected only when a community has been loaded.
        community?.let { navigationEvents.value = NavigationEvent.CommunitySelected(it.id) }
    }

    fun updateNearbyStations(nearbyStations: List<Station>) =
        launchBlock {
            Timber.d("updateStations : ${nearbyStations.size}")
            // With a community loaded, only stations whose communityIds contain its id survive.
            // For example, communityIds [a, b] passes when the id is b.
            val stationsToMap = community?.let { community ->
                nearbyStations.filter { it.communityIds.contains(community.id) }
            } ?: nearbyStations
            // An already selected station wins, then the nearest station among the filtered list.
            // If neither exists, null goes to the mapper.
            val selectedName =
                stationsRepository.selectedStation?.name
                    ?: stationsRepository.nearestStation(stationsToMap)?.name
            stationItemMapper.setSelectedStationName(selectedName)
            val mappedStations = stationsToMap.map { station ->
                stationItemMapper.toStationItem(station)
            }
            stationItems.postValue(mappedStations)
            // Computed from mappedStations.isEmpty(), so an empty result gives fromBoolean(true)
            // and a non-empty one gives fromBoolean(false).
            progressVisibility.postValue(Visibility.fromBoolean(mappedStations.isEmpty()))
        }
}
