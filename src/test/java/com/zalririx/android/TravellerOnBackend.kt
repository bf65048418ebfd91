package com.zalririx.android

import backend.BackendStandIn
import backend.PaymentMethod
import backend.Store
import backend.User
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import app.repository.SessionRepository
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.checkin.PaymentEligibilityStatus
import app.repository.TrackerRepository
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.androidkit.custom.JourneyToggle
import com.zalririx.androidkit.travel.TravelFragment
import com.zalririx.common.domain.model.SdkState
import javax.inject.Provider
import kotlinx.coroutines.flow.SharedFlow
import androidx.work.impl.WorkManagerImpl
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.SelvaFen
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.services.JourneyStates
import com.zalririx.sdk.internal.services.SdkOnBackend
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Test fixture of the travel jobs: the application's SDK against a backend stand-in (API and STS),
 * its traveller signed in at the STS with an authorized card, on the device of [SdkOnBackend].
 */
internal class TravellerOnBackend {
    val backend = BackendStandIn()
    lateinit var device: SdkOnBackend
    val sdk: ZalririxSdk get() = device.sdk

    /** Before the application starts (a @BeforeClass): the device key store, the backend, no SDK of another test class. */
    fun start() {
        AppOnBackend.start(backend)
        // nor WorkManager of another test class (for its application): the application initialises its own
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    fun stop() = AppOnBackend.stop(backend)

    /** Signs the application's SDK in with an identity provider's token; the traveller gets an authorized card (of the communities' payment provider). */
    fun signedInWithACard() {
        signedIn()
        synchronized(backend.store) {
            val user = backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }
            backend.store.createProfile(user.id, "Private", listOf("private")).methods +=
                PaymentMethod(backend.store.newId("PM"), "visa", "1111", "adyen", Store.now())
        }
    }

    /** Signs the application's SDK in with an identity provider's token; the traveller has no payment method. */
    fun signedIn() {
        device = SdkOnBackend(backend)
        // the application's process, as a phone names it (after the package; Robolectric leaves it unnamed): WorkManager
        // runs its work (the tracker's flushing) only there
        device.context.applicationInfo.processName = device.context.packageName
        device.sdk = ZalririxSdkFactory.getInstance ?: error("the application built no SDK")
        device.inForegroundWithLocation()
        AppOnBackend.signIn(SubjectToken("traveller-1", SubjectToken.Type.ID_TOKEN, IdPHint("idp")))
    }

    /** Changes the traveller's record at the backend with [change] (the store held); gives what it gives. */
    fun <T> travellerAtBackend(change: Store.(User) -> T): T = synchronized(backend.store) {
        backend.store.change(backend.store.users.values.first { it.extIds["idp"] == "traveller-1" })
    }

    /** The app's main screen as a start opens it (Robolectric creates no manifest provider at the start, as Android does: Firebase's starts here). */
    fun mainScreen(): ShownScreen<MainActivity> {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        return ShownScreen.start()
    }

    /** The traveller's original community at the backend, as the login left it (the app itself holds none yet: a fresh start). */
    fun originalCommunityAtBackend(communityId: String = "CH-BE") = synchronized(backend.store) {
        backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }.originalCommunity = communityId
    }

    /**
     * The app's community, as its login determines it after a sign-in (which [signedInWithACard] skips): the
     * community of the stations near Bern, set in the app and stored at the backend as the user's original one.
     */
    fun communityDeterminedAtBern() {
        val component = (device.context as GeneratedComponentManager<*>).generatedComponent()
        // the login's CommunityDeterminerImpl, as the application's component builds it (over its singletons)
        val determiner = component.javaClass.getDeclaredMethod("sessionRepository").apply { isAccessible = true }.invoke(component) as SessionRepository
        // the login determines it with the app open at the station: the app's tracking holds the SDK's ready state there
        val tracking = (component.javaClass.getDeclaredField("trackerRepositoryProvider").apply { isAccessible = true }.get(component) as Provider<*>).get() as TrackerRepository
        atBern { (tracking.observeTicket() as SharedFlow<SdkState>).replayCache.lastOrNull() is SdkState.SdkStateReady }
        val determined = GlobalScope.async(Dispatchers.IO) { determiner.load() }
        atBern { determined.isCompleted }
        check(runBlocking { determined.await() }) { "the app determined no community at Bern" }
    }

    /**
     * A closed journey of the traveller, returning its id: checked in at Bern station through the app's SDK,
     * ridden to Thun (the backend holds a position there: the history lists only journeys with a leg), and
     * closed by the backend on its own (auto close).
     */
    fun journeyToThunClosed(travellers: List<TravellerDraft> = listOf(TravellerDraft.User)): String {
        val trackerId = checkedInAtBern(travellers)
        synchronized(backend.store) {
            backend.store.trackers[trackerId]!!.positions += Triple(7.629783, 46.754848, System.currentTimeMillis())
        }
        device.closedByBackend(trackerId)
        return synchronized(backend.store) { backend.store.trackers[trackerId]!!.journeyId!! }
    }

    /** The traveller checked in at Bern station through the app's SDK (with [travellers]); returns the tracker's id. */
    fun checkedInAtBern(travellers: List<TravellerDraft> = listOf(TravellerDraft.User)): String {
        val states = JourneyStates()
        sdk.journeyTracking().setStateListener(states)
        runCatching { atBern { states.nearby != null } }
            .onFailure { throw AssertionError("the SDK got no nearby stations; not ready: ${states.notReady}", it) }
        device.trackingServiceBindable()
        val checkIn = GlobalScope.async(Dispatchers.IO) {
            sdk.journeyTracking().checkIn(
                CheckInParams(CommunityId.create("CH-BE"), states.nearby!!.first(), SelvaFen.create(ClassLevel.SECOND), false, null, travellers),
            )
        }
        atBern { states.tracker != null && checkIn.isCompleted }
        return states.tracker!!.trackerId!!.value()
    }

    /**
     * The travel tab's slider on [main] once a slide checks in at Bern: enabled and offering to start the journey, the app's
     * last SDK state the ready one (the check-in reads it; a warnings change replaces it) and the tab's check-in requirements
     * evaluated, for five seconds on end (an evaluation that ends after the slide renews the state and clears a refusal).
     */
    fun sliderAtBern(main: MainActivity): JourneyToggle {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val offersAStart = main.getString(R.string.AccessibilityJourneyStartAnnouncement)
        var slider: JourneyToggle? = null
        var since = Long.MAX_VALUE
        val ready = {
            val travel = host.childFragmentManager.fragments.filterIsInstance<TravelFragment>().firstOrNull()
            slider = travel?.view?.let(::toggleIn)
            (slider?.isEnabled == true && slider?.contentDescription?.toString() == offersAStart &&
                (main.sdkTrackingRepository.observeTicket() as SharedFlow<SdkState>).replayCache.lastOrNull() is SdkState.SdkStateReady &&
                travel?.journeyViewModel?.getCheckInRequirementsStatus() == PaymentEligibilityStatus.OK)
                .also { since = if (it) minOf(since, System.currentTimeMillis()) else Long.MAX_VALUE }
        }
        atBern(ready)
        atBern { ready() && System.currentTimeMillis() - since >= 5000 }
        return slider!!
    }

    private fun toggleIn(view: View): JourneyToggle? = when (view) {
        is JourneyToggle -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toggleIn(view.getChildAt(it)) }
        else -> null
    }

    /** Like [waitUntil], while the device stands at Bern station (its community asks for no personal data). */
    fun atBern(done: () -> Boolean) = device.waitAt(46.948832, 7.439131, done)

    /** Like [atBern], while the device stands at Thun station (the same community's). */
    fun atThun(done: () -> Boolean) = device.waitAt(46.754848, 7.629783, done)

    /** The id of the traveller's tracker that the backend holds, if any. */
    fun trackerOnBackend(): String? = synchronized(backend.store) { backend.store.trackers.keys.firstOrNull() }
}
