package com.zalririx.androidkit

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.common.domain.model.SdkState
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.services.tracking.JourneyTrackingImpl
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.WarningsTracker
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerListener
import com.zalririx.sdk.internal.services.waitUntil
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The SDK's warnings while the main screen shows a tracked journey (each test class has its own traveller and journey). */
abstract class MainActivityWarnings : WithTravellerOnBackend() {

    /** The main screen, its traveller checked in at Bern with the travel tab's slider; returns the screen and the tracker's id. */
    protected fun checkedIn(): Pair<ActivityController<MainActivity>, String> {
        traveller.signedInWithACard()
        traveller.originalCommunityAtBackend()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val slider = traveller.sliderAtBern(controller.get())
        traveller.device.trackingServiceBindable()
        slider.isChecked = true
        // the app holds the SDK's tracker (from its tracking state on, whatever warnings come after it)
        runCatching { traveller.atBern { traveller.trackerOnBackend() != null && controller.get().sdkTrackingRepository.getTrackerDetails() != null } }
            .onFailure { throw AssertionError("not tracking: ${appState(controller)}, tracker ${traveller.trackerOnBackend()}", it) }
        return controller to traveller.trackerOnBackend()!!
    }

    /** The journey state that the app holds (the SDK's latest, as the main screen's parts read it). */
    @Suppress("UNCHECKED_CAST")
    protected fun appState(controller: ActivityController<MainActivity>): SdkState? =
        (controller.get().sdkTrackingRepository.observeTicket() as SharedFlow<SdkState>).replayCache.lastOrNull()

    private val tracking get() = traveller.sdk.journeyTracking() as JourneyTrackingImpl

    /** The tracker warns of a check-out (its check-out warning monitor found the traveller on foot), as it tells the SDK's journey. */
    protected fun trackerWarnsOfACheckOut() {
        val journey = JourneyTrackingImpl::class.java.getDeclaredField("infoUpdater").apply { isAccessible = true }.get(tracking)
        (journey as TrackerListener).onTrackerWarning(TrackerWarning.CHECKOUT_WARNING)
    }

    /** The position stops updating: the SDK's outdated-location watcher adds its warning. */
    protected fun locationOutdated() {
        val warnings = JourneyTrackingImpl::class.java.getDeclaredField("warningManager").apply { isAccessible = true }.get(tracking)
        (warnings as WarningsTracker).addWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityCheckoutWarningTest : MainActivityWarnings() {

    @Test
    fun aCheckoutWarningWhileTheMainScreenShowsChecksTheJourneyOut() {
        val (screen, trackerId) = checkedIn()
        trackerWarnsOfACheckOut()
        traveller.atBern { traveller.device.checkedOutOnBackend(trackerId) }
        // the journey closes with the check-out positions of Bern (no journey of this class stays open)
        traveller.atBern { traveller.device.closedOnBackend(trackerId) && traveller.device.trackingServiceStopped() }
        screen.pause().stop().destroy()
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityLocationOutdatedTest : MainActivityWarnings() {

    @Test
    fun withTheLocationOutdatedTheWarningsCheckOutClosesWithoutCheckOutPositions() {
        val (screen, trackerId) = checkedIn()
        val viewModel = ViewModelProvider(screen.get())[MainActivityViewModel::class.java]
        // the position stays outdated (the journey's start resets the watcher, which may clear a warning that came before)
        waitUntil { locationOutdated(); viewModel.latestWarnings.value }
        trackerWarnsOfACheckOut()
        // no fix comes: a check-out that waits for positions would stay checking out
        waitUntil { appState(screen).let { it is SdkState.SdkStateClosing || it is SdkState.SdkStateClosed } }
        runCatching { traveller.atBern { traveller.device.closedOnBackend(trackerId) && traveller.device.trackingServiceStopped() } }.onFailure {
            throw AssertionError("closed at the backend ${traveller.device.closedOnBackend(trackerId)}, events ${traveller.device.eventsOnBackend(trackerId)}, " +
                "service stopped ${traveller.device.trackingServiceStopped()}, app ${appState(screen)}, trackers ${synchronized(traveller.backend.store) { traveller.backend.store.trackers.keys }}", it)
        }
        screen.pause().stop().destroy()
    }
}
