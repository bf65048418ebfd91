/*
 * Prepares the journey details screen: loadJourney stores a JourneyData, then on the IO dispatcher
 * maps its stations to layout-tagged StationItem rows and posts check-in, check-out, price and
 * prompt values for the view to observe. The smart stop card's visibility is worked out on demand
 * from the stored journey and the current settings. loadJourney must therefore run before
 * updateMitaVioVisibility or isMitaVioCardHidden can give an answer based on the journey. Card
 * clicks are tracked and turned into one-shot navigation events.
 */
package com.zalririx.androidkit.journey.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.R
import com.zalririx.androidkit.sdk.domain.journey.JourneyData
import com.zalririx.androidkit.sdk.domain.journey.JourneyDataCheckOut
import com.zalririx.androidkit.sdk.domain.journey.TimedStation
import com.zalririx.androidkit.sdk.domain.journey.TimedStationType
import com.zalririx.androidkit.travel.mitavio.model.MitaVioPromptUiModel
import com.zalririx.androidkit.travel.mitavio.model.MitaVioPromptUiModelMapper
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import settings.SmartStopSettings
import pricing.PriceInfo
import pricing.PriceInfoMapper
import com.zalririx.sdk.internal.utils.DispatcherProvider
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import analytics.AnalyticsService
import com.zalririx.common.ui.model.Visibility
import stations.StationItem
import livedata.SingleLiveEvent

class JourneyDetailsViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val mitaVioSettings: SmartStopSettings,
    private val analyticsService: AnalyticsService,
    private val priceInfoMapper: PriceInfoMapper,
    private val mitaVioPromptMapper: MitaVioPromptUiModelMapper,
) : ViewModel() {

    val checkInDate = MutableLiveData<Instant>()
    val checkOut = MutableLiveData<JourneyDataCheckOut?>()

    /**
     * Starts as null so observers can tell a journey that is not loaded yet from an empty station
     * list; only loadJourney writes it.
     */
    private val stationItemsState = MutableStateFlow<List<StationItem>?>(null)
    val stationItems: StateFlow<List<StationItem>?> = stationItemsState.asStateFlow()

    val priceInfo = MutableLiveData<PriceInfo>()
    val mitaVioPrompt: MutableLiveData<MitaVioPromptUiModel?> = MutableLiveData()
    val mitaVioVisibility: MutableLiveData<Visibility> = MutableLiveData(Visibility.GONE)

    val navigationEvents = SingleLiveEvent<JourneyDetailsNavigation>()



    private val stationItemMapper = StationItemMapper()

    private var journeyData: JourneyData? = null

    /**
     * Recomputed on every read: true only when the settings report isEnabled exactly false, the
     * journey ends with a non-PT leg, and the check-out reason is not BE_OUT. With no journey
     * loaded the second check fails, so the card stays hidden. A journey with no check-out passes
     * the third check, because its null reason differs from BE_OUT.
     */
    private val shouldShowMitaVioCard: Boolean
        get() = mitaVioSettings.current().isEnabled == false
                && journeyData?.endsWithNonPTLeg == true
                && journeyData?.checkOut?.reason != JourneyCheckoutReason.BE_OUT

    fun onMitaVioCardClicked() {
        analyticsService.track(AnalyticsService.AnalyticsEvent.CLICK_SMART_STOP_CARD)
        navigationEvents.postValue(JourneyDetailsNavigation.MitaVioCard.OPEN)
    }

    /**
     * Stored before the coroutine starts so shouldShowMitaVioCard can already see this journey
     * when updateMitaVioVisibility runs.
     */
    internal fun loadJourney(journeyData: JourneyData) {
        this.journeyData = journeyData

        // Runs off the main thread, which is why the LiveData fields below are set with postValue
        // rather than setValue.
        viewModelScope.launch(dispatcherProvider.io()) {
            stationItemsState.emit(
                if (journeyData.shouldShowIntermediateStations) {
                    journeyData.allStations.map { stationItemMapper.createStationItem(it) }
                } else {
                    journeyData.legStartEndStations.map { stationItemMapper.createStationItem(it) }
                }
            )
            checkInDate.postValue(journeyData.checkInDate)
            checkOut.postValue(journeyData.checkOut)
            priceInfo.postValue(priceInfoMapper.map(journeyData))
            mitaVioPrompt.postValue(mitaVioPromptMapper.map(Unit))
            updateMitaVioVisibility()
        }
    }

    internal fun updateMitaVioVisibility() {
        // Reads the settings and the journey at call time, so calling this again after a settings
        // change updates the card. The view event is tracked only when the card is shown.
        mitaVioVisibility.postValue(Visibility.fromBoolean(shouldShowMitaVioCard))
        if (shouldShowMitaVioCard) {
            analyticsService.track(AnalyticsService.AnalyticsEvent.VIEW_SMART_STOP_CARD)
        }
    }

    val isMitaVioCardHidden: Boolean
        get() {
            return !shouldShowMitaVioCard
        }



    class StationItemMapper {
        fun createStationItem(data: TimedStation): StationItem {
            // This when has no else branch and must be exhaustive, so a new TimedStationType value
            // will not compile until it is given a layout here.
            val layoutRes = when (data.type) {
                TimedStationType.PT_START -> R.layout.item_journey_station_pt_start
                TimedStationType.INTERMEDIATE -> R.layout.item_journey_station_intermediate
                TimedStationType.PT_END -> R.layout.item_journey_station_pt_end
            }
            return StationItem(data, layoutRes)
        }
    }
}
