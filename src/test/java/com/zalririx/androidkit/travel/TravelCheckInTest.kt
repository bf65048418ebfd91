package com.zalririx.androidkit.travel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.android.TravellerOnBackend
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.androidkit.custom.JourneyToggle
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The check-in job: from the main screen's travel tab a traveller with a card checks in, and checks out again. */
@RunWith(RobolectricTestRunner::class)
class TravelCheckInTest {

    companion object {
        private val traveller = TravellerOnBackend()

        @JvmStatic
        @BeforeClass
        fun start() = traveller.start()

        @JvmStatic
        @AfterClass
        fun stop() = traveller.stop()
    }

    @Test
    fun theTravelTabsSliderChecksInAndOut() {
        traveller.signedInWithACard()
        traveller.communityDeterminedAtBern()
        // Robolectric creates no manifest provider at the start, as Android does: Firebase's starts here
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        var slider: JourneyToggle? = null
        // the slider is enabled once the SDK is ready at the station
        traveller.atBern {
            val travel = host.childFragmentManager.fragments.filterIsInstance<TravelFragment>().firstOrNull()
            slider = travel?.view?.let(::toggleIn)
            slider?.isEnabled == true
        }
        traveller.device.trackingServiceBindable()

        slider!!.isChecked = true
        traveller.atBern { traveller.trackerOnBackend() != null }
        val trackerId = traveller.trackerOnBackend()!!

        slider!!.isChecked = false
        traveller.atBern { traveller.device.checkedOutOnBackend(trackerId) }
        controller.pause().stop().destroy()
    }

    private fun toggleIn(view: View): JourneyToggle? = when (view) {
        is JourneyToggle -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toggleIn(view.getChildAt(it)) }
        else -> null
    }
}
