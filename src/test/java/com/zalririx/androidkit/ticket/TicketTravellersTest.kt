package com.zalririx.androidkit.ticket

import android.os.Looper
import app.companions.domain.CompanionSelectionContract
import backend.TravelCompanion
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ticket of a running journey names the travellers taken along: a companion chosen for the journey shows on it. */
@RunWith(RobolectricTestRunner::class)
class TicketTravellersTest : WithTravellerOnBackend() {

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
        val component = (traveller.device.context as GeneratedComponentManager<*>).generatedComponent()
        val slider = traveller.sliderAtBern(controller.get())
        // the companion is chosen for the journey (the app's selection, as its companion selection keeps it)
        val selection = (component.javaClass.getDeclaredField("companionSelectionContractProvider").apply { isAccessible = true }.get(component) as Provider<*>).get() as CompanionSelectionContract
        selection.addCompanion(CompanionId(companionId), CompanionType.HUMAN)
        traveller.device.trackingServiceBindable()

        slider.isChecked = true
        // the journey is tracked (the slider offers to end it): its ticket has its travel authorisation
        val context = controller.get()
        traveller.atBern {
            traveller.trackerOnBackend() != null && slider.isChecked && slider.isEnabled &&
                slider.contentDescription?.toString() == context.getString(R.string.AccessibilityJourneyEndAnnouncement)
        }
        // the tracking notification's "View ticket" opens the journey's ticket: it names the user and the companion
        val viewTicket = traveller.device.trackingServiceStarted()!!.actions.first { it.title == context.getString(R.string.NotificationMessageViewTicket) }
        val ticket = ShownScreen(Robolectric.buildActivity(TicketActivity::class.java, shadowOf(viewTicket.actionIntent).savedIntents.last()).setup())
        ticket.waitForText("Lena Muster")
        ticket.waitForText("Jonas Keller")
        // the line under the user's name joins the date of birth and the fare
        ticket.waitForText("01.04.1990 • Full fare")
        ticket.close()
        controller.pause().stop().destroy()
    }
}
