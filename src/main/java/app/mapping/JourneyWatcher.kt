/*
 * Keeps one journey watch per closed tracker and republishes its progress as a hot stream, and
 * shows or hides the power-saving notification. The init block collects tracker states from the
 * tracking repository on the application scope and passes each one to onNewSdkState. A closed
 * state for a new tracker id calls watchJourney, which stores that id and registers the single
 * listener object with the SDK history provider. The listener maps each journey change into an
 * UPDATE event and ends with a DONE event that carries the reason, the last mapped journey and the
 * stored tracker id.
 */
package app.mapping

import app.lifecycle.AppLifecycleRepository
import app.powersave.PowerSaveNotification
import app.repository.TrackerRepository
import app.info.ZalririxSdkManager
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.JourneyTrackingWarning
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.TrackerId
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import journey.watch.WatchJourneyResult
import journey.watch.WatchJourneyResult.WatchAction
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class JourneyWatcher(
    private val sdkProxy: ZalririxSdkManager,
    private val powerSavingNotificationService: PowerSaveNotification,
    private val sdkTrackingRepository: TrackerRepository,
    applicationScope: CoroutineScope,
    private val journeyDataMapper: JourneyDataMapper,
    private val appLifecycleRepository: AppLifecycleRepository,
) {

    companion object {
        /**
         * Two minutes, which is 120,000 ms, is passed as the timeout to every watchForJourney
         * call.
         */
        private val WATCH_TIMEOUT = Duration.ofMillis(TimeUnit.MINUTES.toMillis(2L))
    }

    /**
     * There is no replay and there is a one-slot buffer that drops the oldest value, so tryEmit
     * from the listener never fails. Collectors only see events emitted while they are subscribed,
     * and a slow collector keeps only the newest one.
     */
    private val journeyEvents = MutableSharedFlow<WatchJourneyResult>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val journeyFlow: SharedFlow<WatchJourneyResult> = journeyEvents.asSharedFlow()

    /**
     * Holds the id last passed to watchJourney. It is never cleared when a watch finishes, so a
     * later closed state for the same tracker starts no second watch.
     */
    private var trackerId: String? = null

    init {
        applicationScope.launch {
            sdkTrackingRepository.observeTicket().collect(::onNewSdkState)
        }
    }

    /**
     * Journey Watch Listener*
     */
    private val journeyWatchListener = object : HistoricalDataProvider.WatchJourneyV3Listener {
        // Holds the last mapped journey of the current watch. It is attached to the DONE event and
        // then reset, so the next watch does not report stale data.
        private var journeyData: JourneyData? = null

        override
        fun onDone(reason: HistoricalDataProvider.Status) {
            Timber.i("JourneyWatch: Done, reason: $reason")
            // Wraps the id stored by the most recent watchJourney call, not an id delivered with
            // the callback.
            val watchedTrackerId = trackerId?.let { TrackerId(it) }
            journeyEvents.tryEmit(
                WatchJourneyResult(
                    WatchAction.DONE,
                    reason,
                    journeyData,
                    watchedTrackerId,
                ),
            )
            journeyData = null
        }

        override
        fun onJourneyDataChanged(journey: JourneyV3) {
            Timber.i("JourneyWatch: JourneyDataChanged")
            // Mapped before emitting, so both the UPDATE event and a later DONE event carry the
            // same mapped journey.
            journeyData = journeyDataMapper.mapJourney(journey)
            journeyEvents.tryEmit(
                WatchJourneyResult(
                    WatchAction.UPDATE,
                    journey = journeyData,
                ),
            )
        }
    }

    private fun onNewSdkState(state: SdkState) {
        Timber.d("onNewSdkState state: $state")
        when (state) {
            is SdkState.SdkStateClosed -> {
                // Start a new watch only when the closed tracker differs from the one already watched.
                if (trackerId != state.trackerId.value) {
                    watchJourney(state.trackerId.value)
                }
            }

            is SdkState.SdkStateWarningsChanged -> {
                // Example: if the warning is present, the app is in the background and nothing is
                // tracking, this gives true && (false || false) = false, so the notification is
                // hidden. Without the warning it is always hidden.
                val isPowerSaveEnabled = state.warnings.contains(JourneyTrackingWarning.POWER_SAVING_ENABLED)
                val isAppForeground = appLifecycleRepository.isInForeground()
                val isAppTracking = sdkTrackingRepository.isTracking()

                val shouldShowNotification = isPowerSaveEnabled && (isAppForeground || isAppTracking)
                Timber.i("show: $shouldShowNotification, isTracking: $isAppTracking, isAppInForeground: $isAppForeground")
                if (shouldShowNotification) {
                    powerSavingNotificationService.show()
                } else {
                    powerSavingNotificationService.hide()
                }
            }

            else -> {
                Timber.i("Ignored state: ${state::class.simpleName}")
            }
        }
    }

    private fun watchJourney(trackerId: String) {
        this.trackerId = trackerId
        // Results arrive only through the shared listener's callbacks, which push them into
        // journeyEvents.
        sdkProxy.historyProvider.watchForJourney(
            com.zalririx.sdk.api.services.tracking.domain.TrackerId.create(trackerId),
            HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE,
            WATCH_TIMEOUT,
            journeyWatchListener,
        )
    }

}
