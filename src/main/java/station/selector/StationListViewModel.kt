/*
 * Drives the station picker. loadCommunity fetches the community, updateStations filters nearby
 * stations to it and publishes mapped rows, and a row click stores the station, saves the
 * community and emits Back. The community field links these calls: until loadCommunity has set it,
 * every nearby station is listed and onBackPressed does nothing. Ticket updates are collected for
 * the view model's whole lifetime.
 */
package station.selector

import livedata.SingleLiveEvent
import timber.log.Timber
import analytics.AnalyticsEventSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics3.EventName
import app.dispatch.SourceProvider
import app.errors2.CoroutineExceptionHandlerWithMessage
import app.list.adapter.ListItemModel
import app.repository.CommunityRepository
import app.repository.TrackerRepository
import app.tracking.CheckInStationResolver
import app.ui.ext.VisibilityMapper
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.Station
import com.zalririx.common.ui.model.ArgumentsLabelUiModel
import com.zalririx.common.ui.model.Visibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Handles logic and communication for [StationListFragment].
 */
class StationListViewModel internal constructor(
  private val stationsRepository: CheckInStationResolver,
  private val analyticsEventTracker: AnalyticsEventSender,
  private val communitiesRepository: CommunityRepository,
  private val dispatcherProvider: SourceProvider,
  private val stationItemMapper: StationItemMapper,
  sdkTrackingRepository: TrackerRepository
) : ViewModel() {

  /** Tracks current SDK state. */
  val sdkState: LiveData<SdkState> = sdkTrackingRepository.observeTicket().asLiveData()

  /** Tracks events for navigating between screens. */
  val navigationEvents = SingleLiveEvent<StationListNavigationEvent>()
  val visibility = MutableLiveData(Visibility.GONE)

  private var community: Community? = null
  val stationsLiveData = MutableLiveData<ArgumentsLabelUiModel>()
  val communityLiveData = MutableLiveData<List<ListItemModel>>()
  val selectedStationId = MutableLiveData<app.error2.ErrorMessage?>()
  /**
   * Built around the selectedStationId LiveData and added to the context of every coroutine
   * started through launchCoroutine.
   */
  private val stationsPaging = CoroutineExceptionHandlerWithMessage(selectedStationId)

  init {
    // Registers the click callback once, so rows the mapper creates later route into
    // onStationSelected.
    stationItemMapper.onStationSelected = {
      onStationSelected(it)
    }

    viewModelScope.launch {
      sdkTrackingRepository.observeTicket().collect {
        onNewTrackingEvent(it)
      }
    }
  }

  private fun onNewTrackingEvent(state: SdkState) {
    // Checking out clears the remembered station, so the next updateStations falls back to
    // selectStation for its preselection.
    if(state is SdkState.SdkStateCheckingOut) {
      stationsRepository.currentStation = null
    }
  }

  private fun onStationSelected(station: Station) {
    loadTravelSettings()
    stationsRepository.currentStation = station
    navigationEvents.value = StationListNavigationEvent.Back
  }

  /** Launches a new coroutine in the view model scope on the main dispatcher. */
  private fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch(dispatcherProvider.firstSource + stationsPaging, block = block)
  }

  private fun loadTravelSettings() = launchCoroutine {
    // Nothing is saved when no community has been loaded yet.
    val comm = community ?: return@launchCoroutine
    // The stored id is read before setCommunity, so the comparison is against the previous
    // community. Reading it afterwards could return the new community and hide the change from
    // analytics.
    val communityId = communitiesRepository.communityFlow().first().communityId
    Timber.d("Set current community Travel Settings VM")
    communitiesRepository.setCommunity(comm)
    val isCommunityChanged = communityId != comm.id
    if (isCommunityChanged) {
      analyticsEventTracker.trackKey(EventName.CHANGE_TRAVEL_COMMUNITY)
    }
  }

  fun loadCommunity(communityId: String) = launchCoroutine {
    communitiesRepository
      .fetchCommunity(communityId)
      .getOrNull()
      ?.let { changeCurrentCommunity(it) }
  }

  private fun changeCurrentCommunity(currentCommunity: Community) {
    community = currentCommunity

    stationsLiveData.value = ArgumentsLabelUiModel(
      R.string.ChooseStationCommunityValidityText,
      listOf(currentCommunity.displayName)
    )
  }

  fun onBackPressed() {
    community?.let {
      navigationEvents.value = StationListNavigationEvent.OpenRegionDetails(it.id)
    }
  }

  fun updateStations(nearbyStations: List<Station>) = launchCoroutine {
    Timber.i("updateStations : ${nearbyStations.size}")
      // When a community is loaded, only stations that list its id are kept. For example, 3 nearby
      // stations of which 2 list the id give 2 rows. Without a community the list passes through
      // unchanged.
      val stations = community?.let { community ->
        nearbyStations.filter {
          community.id in it.communities
        }
      } ?: nearbyStations
      // An already chosen station wins. Otherwise the repository picks one from the filtered list,
      // and a null result leaves every row unchecked.
      val selectedStationId = stationsRepository.currentStation?.id ?: stationsRepository.selectStation(stations)?.id
      stationItemMapper.communityId = selectedStationId
      communityLiveData.value = stations.map {
        stationItemMapper.createItem(it)
      }
      // Visibility comes from whether the filtered list is empty, so filtering can change it even
      // when nearby stations exist.
      visibility.value = VisibilityMapper.toVisibility(stations.isEmpty())
  }
}
