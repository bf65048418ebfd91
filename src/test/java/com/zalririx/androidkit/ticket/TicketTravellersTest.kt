package com.zalririx.androidkit.ticket

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.companions.domain.CompanionSelectionContract
import app.repository.TrackerRepository
import backend.TravelCompanion
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.android.ShownScreen
import com.zalririx.android.TravellerOnBackend
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.androidkit.custom.JourneyToggle
import com.zalririx.androidkit.travel.TravelFragment
import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.domain.model.SdkState
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import kotlinx.coroutines.flow.SharedFlow
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ticket of a running journey names the travellers taken along: a companion chosen for the journey shows on it. */
@RunWith(RobolectricTestRunner::class)
class TicketTravellersTest {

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
    fun aCompanionTakenAlongShowsOnTheTicket() {
        traveller.signedInWithACard()
        val companionId = synchronized(traveller.backend.store) {
            val store = traveller.backend.store
            val user = store.users.values.first { it.extIds["idp"] == "traveller-1" }.apply { firstName = "Lena"; lastName = "Muster"; dateOfBirth = "1990-04-01" }
            TravelCompanion(store.newId("C"), user.id, "human").apply {
                firstName = "Jonas"; lastName = "Keller"; dateOfBirth = "1988-02-03"; displayName = "Jonas Keller"
                store.companions[id] = this
            }.id
        }
        traveller.originalCommunityAtBackend()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val component = (traveller.device.context as GeneratedComponentManager<*>).generatedComponent()
        val tracking = (component.javaClass.getDeclaredField("H").apply { isAccessible = true }.get(component) as Provider<*>).get() as TrackerRepository
        var slider: JourneyToggle? = null
        traveller.atBern {
            slider = host.childFragmentManager.fragments.filterIsInstance<TravelFragment>().firstOrNull()?.view?.let(::toggleIn)
            // enabled once the SDK is ready at the station: it offers to start the journey (the check-in reads the app's last
            // state, which a warnings change replaces: the slide waits for the ready state there)
            slider?.isEnabled == true && slider?.contentDescription?.toString() == controller.get().getString(R.string.AccessibilityJourneyStartAnnouncement) &&
                (tracking.observeTicket() as SharedFlow<SdkState>).replayCache.lastOrNull() is SdkState.SdkStateReady
        }
        // the companion is chosen for the journey (the app's selection, as its companion selection keeps it)
        val selection = (component.javaClass.getDeclaredField("y0").apply { isAccessible = true }.get(component) as Provider<*>).get() as CompanionSelectionContract
        selection.addCompanion(CompanionId(companionId), CompanionType.HUMAN)
        traveller.device.trackingServiceBindable()

        slider!!.isChecked = true
        traveller.atBern { traveller.trackerOnBackend() != null && slider!!.isChecked && slider!!.isEnabled }
        // the tracking notification's "View ticket" opens the journey's ticket: it names the user and the companion
        val context = controller.get()
        val viewTicket = traveller.device.trackingServiceStarted()!!.actions.first { it.title == context.getString(R.string.NotificationMessageViewTicket) }
        val ticket = ShownScreen(Robolectric.buildActivity(TicketActivity::class.java, shadowOf(viewTicket.actionIntent).savedIntents.last()).setup())
        ticket.waitForText("Lena Muster")
        ticket.waitForText("Jonas Keller")
        ticket.close()
        controller.pause().stop().destroy()
    }

    private fun toggleIn(view: View): JourneyToggle? = when (view) {
        is JourneyToggle -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toggleIn(view.getChildAt(it)) }
        else -> null
    }
}
