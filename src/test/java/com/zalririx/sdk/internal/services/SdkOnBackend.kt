package com.zalririx.sdk.internal.services

import android.Manifest
import android.app.Application
import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.work.Clock
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import backend.BackendStandIn
import backend.PaymentMethod
import backend.Store
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.api.zalririxSdkBuilder
import com.zalririx.sdk.internal.InMemoryAndroidKeyStore
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.dagger.SdkComponentHolder
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystem
import java.net.URL

/** Test fixture: the SDK built against the backend stand-in, signed in by SMS. */
internal class SdkOnBackend(val backend: BackendStandIn = BackendStandIn()) {
    val context: Context = ApplicationProvider.getApplicationContext()
    lateinit var sdk: ZalririxSdk
    private lateinit var url: String
    private var trackingService: ServiceController<TrackingServiceImpl>? = null

    fun start(): ZalririxSdk {
        // an SDK that another test class built (the app's, under its own name) must not stand in for this one
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
        url = backend.start()
        InMemoryAndroidKeyStore.install()
        // this process runs the work (WorkManager skips scheduling where the process name differs from its default);
        // a WorkManager that another test class set up (another application, no process name) must not run this one's
        // its delayed work is timed by the device clock that the tests move (Robolectric's), as the app's timers are
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setDefaultProcessName(Application.getProcessName())
            .setClock(Clock { ShadowSystem.currentTimeMillis() }).build()))
        return build()
    }

    /** The app builds its SDK (again after [processEnded]: from the component that a receiver may have built meanwhile). */
    fun build(): ZalririxSdk {
        sdk = zalririxSdkBuilder(context) {
            appDomain(AppDomain.of("test"))
            appName(AppName.of("Test"))
            apiBaseUrl(ApiBaseUrl(URL(url)))
        }.build()
        return sdk
    }

    /** Signs in with the code the backend sent to [phone]; returns the session's state. */
    fun signIn(phone: String = "+41791234567"): AuthState {
        var failure: AuthenticationError? = null
        var awaiting = false
        val unauthorized = sdk.getCurrentAuthState() as AuthState.Unauthorized
        val authenticator = unauthorized.unauthorizedContext.getSmsAuthenticator(
            object : SmsAuthenticator.PhoneNumber { override fun value() = phone },
            Language.of("en"),
            object : SmsAuthenticator.Listener {
                override fun onRequesting(phoneNumber: SmsAuthenticator.PhoneNumber) {}
                override fun onAwaitingCode(retry: Boolean) { awaiting = true }
                override fun onValidatingCode(smsCode: SmsAuthenticator.SmsCode) {}
                override fun onSuccess() {}
                override fun onFailure(error: AuthenticationError) { failure = error }
            },
        )
        waitUntil { awaiting || failure != null }
        val code = backend.lastOneTimePassword(phone)!!
        authenticator.sendAuthRequest(object : SmsAuthenticator.SmsCode { override fun value() = code })
        waitUntil { sdk.getCurrentAuthState() is AuthState.Authorized || failure != null }
        return sdk.getCurrentAuthState()
    }

    /** The user of [phone] holds an authorized card, as a payment provider would have confirmed it. */
    fun withPaymentMethod(phone: String = "+41791234567") = synchronized(backend.store) {
        val store = backend.store
        store.createProfile(backend.userIdFor(phone)!!, "Private", emptyList()).methods +=
            PaymentMethod(store.newId("PM"), "visa", "1111", "datatrans", Store.now())
    }

    /** Whether the backend holds the tracker as checked out (its journey then exists). */
    fun checkedOutOnBackend(trackerId: String) = synchronized(backend.store) {
        backend.store.trackers[trackerId]?.checkedOutAt != null
    }

    /** Whether the tracker's close event reached the backend (the app's last event of a journey). */
    fun closedOnBackend(trackerId: String) = synchronized(backend.store) {
        backend.store.trackers[trackerId]?.events.orEmpty().any { it.get("type")?.asString == "closed" }
    }

    /**
     * The backend finds the traveller out of the vehicle; returns its be-out push (a short countdown),
     * as the push service hands it to the app.
     */
    fun leftVehicle(trackerId: String): Map<String, String> = synchronized(backend.store) {
        val tracker = backend.store.trackers[trackerId]!!
        tracker.leftVehicleAt = Store.now()
        mapOf(
            "status" to "out", "updatedAt" to tracker.leftVehicleAt.toString(), "countdownDuration" to "4000",
            "trackerId" to trackerId, "userId" to tracker.userId,
        )
    }

    /** The backend closes the tracker on its own (auto close); returns how many events it held then. */
    fun closedByBackend(trackerId: String): Int = synchronized(backend.store) {
        val tracker = backend.store.trackers[trackerId]!!
        backend.store.checkOut(tracker, Store.now(), "backendAutoClose")
        tracker.closed = true
        tracker.events.size
    }

    /** How many of the tracker's events the backend holds. */
    fun eventsOnBackend(trackerId: String): Int = synchronized(backend.store) {
        backend.store.trackers[trackerId]?.events?.size ?: 0
    }

    /** Why the backend holds the tracker as checked out. */
    fun checkoutReasonOnBackend(trackerId: String) = synchronized(backend.store) {
        backend.store.trackers[trackerId]?.checkoutReason
    }

    /** The app comes to the foreground with location on and granted (station lookup runs only then). */
    fun inForegroundWithLocation() {
        shadowOf(context as Application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val locationManager = context.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // Bluetooth on and granted, as on a traveller's phone: the beacon scanner reports no warnings (a change of
        // them, which comes when it happens to, would follow the nearby stations as the SDK's latest state)
        shadowOf(context as Application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADMIN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /** Like [waitUntil], while the device (online) reports a GPS fix at [latitude]/[longitude] every half second. */
    fun waitAt(latitude: Double, longitude: Double, done: () -> Boolean) {
        val locationManager = context.getSystemService(LocationManager::class.java)
        var nextFix = 0L
        var fix = 0
        waitUntil {
            if (System.currentTimeMillis() >= nextFix) {
                // fixes scatter by about a metre, as a real receiver's do
                val jitter = (fix++ % 4) * 0.00001
                nextFix = System.currentTimeMillis() + 500
                // the device clock moves 2 s per fix (the location manager drops fixes that come too
                // fast; the tracker's timers and flushing run on that clock)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
                announceNetwork()
                shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    this.latitude = latitude + jitter
                    this.longitude = longitude
                    accuracy = 5f
                    time = System.currentTimeMillis()
                    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                })
            }
            done()
        }
    }

    /**
     * Robolectric binds no real service: the tracking service is created here and handed to the
     * tracker's bindService, as the system would once the tracker starts it.
     */
    fun trackingServiceBindable() {
        val controller = Robolectric.buildService(TrackingServiceImpl::class.java).create()
        trackingService = controller
        val service = controller.get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, TrackingServiceImpl::class.java), service.onBind(Intent()),
        )
    }

    /**
     * The tracker's latest start of the tracking service since the last call (null if none), handed to
     * the service as the system would; returns the notification that the service then shows in the foreground.
     */
    fun trackingServiceStarted(): Notification? {
        val app = shadowOf(context as Application)
        val started = generateSequence { app.nextStartedService }
            .lastOrNull { it.component?.className == TrackingServiceImpl::class.java.name } ?: return null
        val controller = trackingService!!.withIntent(started).startCommand(0, 1)
        return shadowOf(controller.get()).lastForegroundNotification
    }

    /** The app's process ends (killed, or replaced by an update): the SDK of the next process starts from what this one stored. */
    fun processEnded() {
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
    }

    /** Whether the tracker let the tracking service go (the journey's last local step; tests wait for it). */
    fun trackingServiceStopped() = shadowOf(context as Application).unboundServiceConnections.isNotEmpty()

    /** The system ends the tracking service once the tracker stopped it and let it go (Robolectric leaves that to its caller). */
    fun trackingServiceEnded() {
        val stopped = generateSequence { shadowOf(context as Application).nextStoppedService }
            .any { it.component?.className == TrackingServiceImpl::class.java.name }
        check(stopped && trackingServiceStopped()) { "the tracker did not let the tracking service go" }
        trackingService?.destroy()
    }

    /** The device is online: the network callbacks (work constraints among them) hear of a validated internet network. */
    private fun announceNetwork() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onAvailable(network)
            it.onCapabilitiesChanged(network, capabilities)
        }
    }

    fun stop() {
        // a journey of this test ends here: its tracker lets the tracking service go now, not in the next test (Robolectric
        // then told that test's SDK of a null service)
        if (shadowOf(context as Application).boundServiceConnections.isNotEmpty() && !trackingServiceStopped()) runCatching {
            (ZalririxSdk.getInstance() ?: sdk).journeyTracking().checkOut(false)
            waitAt(46.948832, 7.439131) { trackingServiceStopped() }
        }
        // work of this test's trackers must not run in the next test (WorkManager lives on per process)
        WorkManager.getInstance(context).cancelAllWork()
        // the tracking service installed the SDK's crash handler (it ends the process) JVM-wide; no later test runs under it
        Thread.setDefaultUncaughtExceptionHandler(null)
        SdkComponentHolder.clearComponent()
        ZalririxSdkFactory.reset()
        backend.stop()
    }
}

/**
 * Runs the main looper until [done] holds (HTTP callbacks arrive there), failing after 45 s: a tracker's events may wait
 * for its next flush, up to its 30 s interval of the device clock (moved by [SdkOnBackend.waitAt] and the looper).
 */
internal fun waitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 45_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
