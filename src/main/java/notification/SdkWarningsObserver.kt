/*
 * Turns SDK tracking flows into user warnings across the owner's lifecycle. On create it starts
 * two collectors that run for as long as the owner's lifecycle scope lasts: idle-state events show
 * the DravaTra warning, and tracking states containing OUT_OF_COMMUNITY show that warning. Each
 * stop launches a second job, kept in backgroundJob, which the next start cancels.
 */
package notification

import timber.log.Timber
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.sdkconfig.IdleSdkStateProvider
import app.sdkconfig.SdkTrackingEventsProvider
import app.sdkconfig.SdkTrackingStateProvider
import com.zalririx.common.domain.model.JourneyTrackingWarning
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SdkWarningsObserver(
    private val observeLatestWarnings: SdkTrackingStateProvider,
    private val observeDravaTraEvents: IdleSdkStateProvider,
    private val observeCheckoutWarningEvents: SdkTrackingEventsProvider,
    private val handleLocationOutdatedWarning: PowerSaveWarningNotifier,
    private val handleOutOfCommunityWarning: OutOfCommunityWarningNotifier,
    private val handleDravaTraWarning: DravaTraWarningNotifier,
    private val handleCheckoutWarning: CheckoutWarningNotifier,
) : DefaultLifecycleObserver {

    /**
     * Kept so onStart can cancel the stop-time collectors; it is never set back to null, so after
     * the first stop the log reports true even once the job is cancelled.
     */
    private var backgroundJob: Job? = null

    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            launch {
                // The emitted value is ignored; every emission shows the warning.
                observeDravaTraEvents.getIdleSdkStateFlow().collect {
                    handleDravaTraWarning.show()
                }
            }
            launch {
                observeLatestWarnings.getTrackingStates().collect { sdkWarnings ->
                    Timber.d("SdkWarnings received: $sdkWarnings")
                    if (sdkWarnings.contains(JourneyTrackingWarning.OUT_OF_COMMUNITY)) {
                        handleOutOfCommunityWarning.show()
                    }
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("onDestroy SdkWarnings")
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("onStart SdkWarnings backgroundJob:${backgroundJob != null}")
        // Cancels only the stop-time job; the collectors started in onCreate keep running.
        backgroundJob?.cancel()
    }

    // Watches checkout and outdated-location warnings while the owner is stopped.
    override fun onStop(owner: LifecycleOwner) {
        Timber.d("onStop SdkWarnings backgroundJob:${backgroundJob != null}")
        // Overwrites the reference without cancelling any earlier job; onStart normally cancelled
        // it first.
        backgroundJob = owner.lifecycleScope.launch {
            launch {
                observeCheckoutWarningEvents.getTrackingEvents().collect {
                    handleCheckoutWarning.show()
                }
            }
            launch {
                // This second collection runs alongside the one from onCreate, so while stopped
                // each state set is checked by both.
                observeLatestWarnings.getTrackingStates().collect { sdkWarnings ->
                    Timber.d("SdkWarnings received: $sdkWarnings")
                    if (sdkWarnings.contains(JourneyTrackingWarning.LOCATION_OUTDATED)) {
                        handleLocationOutdatedWarning.handle()
                    }
                }
            }
        }
    }
}
