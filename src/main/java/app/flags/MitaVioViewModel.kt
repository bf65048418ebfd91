/*
 * Drives the MitaVio card on the journey details screen. updateJourneyData stores the journey,
 * maps it on a background source and publishes the detail, price info and prompt card. It then
 * re-runs the visibility check. That check decides whether the card shows and logs a view event
 * when it does. Tapping the card logs a click and sends a one-shot navigation state.
 */
package app.flags

import analytics.AnalyticsEventSender
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.EventName
import app.dispatch.SourceProvider
import app.journey3.JourneyDetailMapper
import app.journey3.JourneyDetailUiModelMapper
import app.journey3.JourneyDetailsPriceInfoMapper
import com.zalririx.androidkit.journey.details.model.JourneyDetailsPriceInfoUiModel
import app.ui.ext.toVisibility
import com.zalririx.androidkit.journey.details.domain.model.JourneyDetailUiModel
import app.list.adapter.ListItemModel as StationUiModel
import com.zalririx.common.model.MessageCardUiModel as PromptCardUiModel
import com.zalririx.androidkit.travel.mitavio.model.MitaVioPromptUiModelMapper
import com.zalririx.common.domain.model.CheckoutReason
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.ui.model.Visibility
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import mitavio.usecase.GetMitaVioEnabled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class MitaVioViewModel internal constructor(
    private val dispatcherProvider: SourceProvider,
    private val getMitaVioEnabled: GetMitaVioEnabled,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val priceInfoMapper: JourneyDetailsPriceInfoMapper,
    private val mitaVioPromptMapper: MitaVioPromptUiModelMapper,
    private val journeyDetailMapper: JourneyDetailMapper,
    private val journeyDetailUiModelMapper: JourneyDetailUiModelMapper,
) : ViewModel() {
    /**
     * Written only by refreshMitaVioVisibility, so it stays false until that coroutine first
     * finishes.
     */
    var mitaVioHidden: Boolean = false
        private set

    /**
     * Stays null until updateJourneyData runs. While it is null, isMitaVioAvailable returns false
     * and the card stays hidden.
     */
    private var journeyData: JourneyData? = null

    /**
     * Starts as null. journeyDetailFlow drops that first value, so its collectors get nothing
     * until the first journey has been mapped.
     */
    val journeyDataState: MutableStateFlow<JourneyDetailUiModel?> = MutableStateFlow(null)

    val journeyDetailFlow: Flow<List<StationUiModel>> = JourneyStopsFlow(journeyDataState)

    // Emits the stations of every non-null journey detail
    class JourneyStopsFlow(private val it: Flow<JourneyDetailUiModel?>) : Flow<List<StationUiModel>> {
        // Each collect subscribes again to the wrapped flow. journeyDataState is a StateFlow and
        // never completes, so collecting journeyDetailFlow runs until it is cancelled.
        override suspend fun collect(collector: FlowCollector<List<StationUiModel>>) {
            it.collect(object : FlowCollector<JourneyDetailUiModel?> {
                override suspend fun emit(value: JourneyDetailUiModel?) {
                    // A detail whose stations are null is dropped as well.
                    value?.stations?.let { stops -> collector.emit(stops) }
                }
            })
        }
    }

    val journeyDetailLiveData: MutableLiveData<JourneyDetailsPriceInfoUiModel> = MutableLiveData()
    val mitaVioPromptLiveData: MutableLiveData<PromptCardUiModel?> = MutableLiveData()
    /**
     * Starts GONE, so the card stays hidden until the first visibility check finishes.
     */
    val visibilityLiveData: MutableLiveData<Visibility> = MutableLiveData(Visibility.GONE)
    val navigationEvents: SingleLiveEvent<MitaVioCardState> = SingleLiveEvent()

    fun onMitaVioCardClicked() {
        analyticsEventTracker.trackKey(EventName.CLICK_SMART_STOP_CARD)
        navigationEvents.value = MitaVioCardState.MitaVioCardDefaultState
    }

    fun updateJourneyData(journeyData: JourneyData) {
        // Stored before the launch, so a visibility refresh started meanwhile already sees the new
        // journey.
        this.journeyData = journeyData
        // Runs on the second source, so the LiveData below are updated with postValue rather than
        // value.
        viewModelScope.launch(dispatcherProvider.secondSource) {
            val detail = journeyDetailMapper.toJourneyDetail(journeyData)
            val journeyDetailUiModel = journeyDetailUiModelMapper.toJourneyDetailUiModel(detail, shouldShowRoute = false)
            journeyDataState.emit(journeyDetailUiModel)
            journeyDetailLiveData.postValue(priceInfoMapper.toPriceInfoUiModel(journeyData))
            mitaVioPromptLiveData.postValue(mitaVioPromptMapper.createMessageCard(Unit))
            // Called last, after the journey has been stored and mapped.
            refreshMitaVioVisibility()
        }
    }

    fun refreshMitaVioVisibility() {
        // Runs on viewModelScope's main dispatcher, which is why value is set directly here.
        viewModelScope.launch {
            val isDeactivated = !isMitaVioAvailable()
            mitaVioHidden = isDeactivated
            visibilityLiveData.value = toVisibility(!isDeactivated)
            // Logged on every check that leaves the card visible, so repeated refreshes log
            // repeated view events.
            if (!isDeactivated) analyticsEventTracker.trackKey(EventName.VIEW_SMART_STOP_CARD)
        }
    }


    init {
        // Runs while journeyData is still null, so this first check always hides the card.
        refreshMitaVioVisibility()
    }

    private suspend fun isMitaVioAvailable(): Boolean {
        // The card is available only if the use case gives false, the journey ends with a non-PT
        // leg and checkout was not BE_OUT. For example, false, true and another reason give true,
        // so the card becomes VISIBLE. A null result gives false.
        return getMitaVioEnabled().getOrNull() == false
            && journeyData?.endsWithNonPtLeg == true && journeyData?.checkOut?.reason != CheckoutReason.BE_OUT
    }
}
