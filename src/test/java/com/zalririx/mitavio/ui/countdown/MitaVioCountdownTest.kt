package com.zalririx.mitavio.ui.countdown

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.common.push.FirebaseMessagingServiceImpl
import kotlin.concurrent.thread
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Smart stop during a journey: when the backend finds the traveller out of the vehicle, the travel tab counts down to the check-out. */
@RunWith(RobolectricTestRunner::class)
class MitaVioCountdownTest : WithTravellerOnBackend() {

    @Test
    fun aBeOutPushShowsTheCountdownAndContinuingKeepsTheJourney() {
        traveller.signedInWithACard()
        // the traveller has smart stop on (the user's preference at the backend)
        synchronized(traveller.backend.store) {
            traveller.backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }.preferences["mitaVio"] = true
        }
        traveller.originalCommunityAtBackend()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val slider = traveller.sliderAtBern(controller.get())
        traveller.device.trackingServiceBindable()
        slider.isChecked = true
        runCatching { traveller.atBern { traveller.trackerOnBackend() != null && slider.isChecked && slider.isEnabled } }.onFailure {
            throw AssertionError("tracker ${traveller.trackerOnBackend()}, slider checked ${slider.isChecked}, enabled ${slider.isEnabled}", it)
        }
        val trackerId = traveller.trackerOnBackend()!!
        assertTrue(synchronized(traveller.backend.store) { traveller.backend.store.trackers[trackerId]!!.beOutEnabled })

        // the backend finds the traveller out of the vehicle: its push (a minute's countdown) reaches the app's push service
        val push = Bundle().apply {
            (traveller.device.leftVehicle(trackerId) + ("countdownDuration" to "60000")).forEach { (key, value) -> putString(key, value) }
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Smart stop")
            putString("gcm.n.body", "You left the vehicle")
        }
        val service = Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get()
        // Firebase hands a message to the service on a worker thread
        var failure: Throwable? = null
        thread { runCatching { service.onMessageReceived(RemoteMessage(push)) }.onFailure { failure = it } }.join()
        failure?.let { throw it }
        var countdown: MitaVioCountdownFragment? = null
        traveller.atBern {
            countdown = host.childFragmentManager.findFragmentByTag("MitaVioCountdown") as MitaVioCountdownFragment?
            countdown?.view?.let(::textsIn).orEmpty().any { it.matches(Regex("0[01]:[0-5][0-9]")) }
        }
        // the traveller is still on board: continuing closes the countdown, and the journey goes on
        countdown!!.requireView().findViewById<View>(R.id.mitaVioCountdownContinueBtn)!!.performClick()
        traveller.atBern { host.childFragmentManager.findFragmentByTag("MitaVioCountdown")?.isAdded != true }
        val continued = System.currentTimeMillis() + 2000
        traveller.atBern { System.currentTimeMillis() > continued }
        assertTrue(!traveller.device.checkedOutOnBackend(trackerId) && slider.isChecked)
        controller.pause().stop().destroy()
    }

    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
