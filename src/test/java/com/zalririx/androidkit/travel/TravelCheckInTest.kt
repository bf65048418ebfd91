package com.zalririx.androidkit.travel

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import com.google.firebase.provider.FirebaseInitProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.journey.JourneyActivity
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.androidkit.ticket.TicketActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The check-in job: from the main screen's travel tab a traveller with a card checks in, and checks out again. */
@RunWith(RobolectricTestRunner::class)
class TravelCheckInTest : WithTravellerOnBackend() {

    @Test
    fun theTravelTabsSliderChecksInAndOut() {
        traveller.signedInWithACard()
        // the backend issues a ticket to a traveller it can name (a date of birth among the data)
        synchronized(traveller.backend.store) {
            traveller.backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }.apply { firstName = "Lena"; lastName = "Muster"; dateOfBirth = "1990-04-01" }
        }
        // a signed-in traveller starts the app again: the app restores the original community that the login stored
        traveller.originalCommunityAtBackend()
        // Robolectric creates no manifest provider at the start, as Android does: Firebase's starts here
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val context = controller.get()
        // the slider is enabled once the SDK is ready at the station: it offers to start the journey
        val slider = traveller.sliderAtBern(context)
        traveller.device.trackingServiceBindable()

        slider.isChecked = true
        // the slider shows the journey once the SDK tracks it: checked, and enabled again, offering to end it
        traveller.atBern {
            traveller.trackerOnBackend() != null && slider.isEnabled && slider.isChecked &&
                slider.contentDescription?.toString() == context.getString(R.string.AccessibilityJourneyEndAnnouncement)
        }
        val trackerId = traveller.trackerOnBackend()!!
        // the tracking service shows its notification; its "View ticket" opens the journey's ticket with its QR code (the SDK draws
        // the authorization's token)
        val notification = traveller.device.trackingServiceStarted()!!
        val viewTicket = notification.actions.first { it.title == context.getString(R.string.NotificationMessageViewTicket) }
        val ticket = ShownScreen(Robolectric.buildActivity(TicketActivity::class.java, shadowOf(viewTicket.actionIntent).savedIntents.last()).setup())
        ticket.waitForText("Bern, 2nd class")
        // the QR code as the ticket shows it to a user: a shown, laid-out image whose bitmap reads as a QR code
        var qrRead: Result<String> = Result.failure(AssertionError("the ticket shows no image"))
        runCatching {
            ScreensOnBackend.waitFor {
                ticket.views().filterIsInstance<ImageView>().filter { it.isShown && it.width > 0 }
                    .mapNotNull { (it.drawable as? BitmapDrawable)?.bitmap }.any { qr ->
                        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
                        qrRead = runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text }
                        qrRead.isSuccess
                    }
            }
        }.onFailure { throw AssertionError("the ticket shows no QR code: ${qrRead.exceptionOrNull()}", it) }
        val read = qrRead.getOrThrow()
        assertTrue(read, read.startsWith("TA-$trackerId:"))
        ticket.close()

        // the traveller rides to Thun, and slides back there: the check-out reaches the backend
        val arrived = System.currentTimeMillis() + 3000
        traveller.atThun { System.currentTimeMillis() > arrived }
        slider.isChecked = false
        // the check-out opens the journey screen at once; the main screen stops once the journey screen covers it (as on a phone)
        val opened = mutableListOf<Intent>()
        fun journeyStarts() = generateSequence { shadowOf(controller.get()).nextStartedActivity }
            .filter { it.component?.className == JourneyActivity::class.java.name }.toList()
        traveller.atThun { opened += journeyStarts(); opened.isNotEmpty() }
        controller.pause()
        // the journey screen's progress circle restarts its animation as it ends: frames come only as the clock goes on
        ShadowChoreographer.setPaused(true)
        val journey = ShownScreen(Robolectric.buildActivity(JourneyActivity::class.java, opened.first()).setup())
        // the journey screen waits while the SDK checks out
        journey.waitForText(context.getString(R.string.CheckingOutJourneyCompletionMessage))
        opened += journeyStarts()
        controller.stop()
        // the SDK's checking-out states start the journey screen again while the main screen still shows: those starts find it
        // on top, and its launch mode hands them to it, so one journey screen stands
        val reusesTop = context.packageManager.getActivityInfo(ComponentName(context, JourneyActivity::class.java), 0).launchMode ==
            ActivityInfo.LAUNCH_SINGLE_TOP
        assertEquals(1, if (reusesTop) 1 else opened.size)
        traveller.atThun { traveller.device.checkedOutOnBackend(trackerId) }
        assertEquals("Thun", synchronized(traveller.backend.store) {
            traveller.backend.store.journeys.values.single().checkOutStationId?.let { traveller.backend.store.seed.stations[it]?.name }
        })
        journey.waitForText(context.getString(R.string.JourneyCompletionBanner))
        // once the SDK has let the tracker go (it closes after a few positions at Thun), the journey screen shows the journey's
        // price, as the backend made it
        val price = "%.2f".format(synchronized(traveller.backend.store) { traveller.backend.store.journeys.values.single().price } / 10000.0)
        runCatching { traveller.atThun { journey.texts().any { price in it } } }
            .onFailure { throw AssertionError("\"$price\" not shown; the screen shows ${journey.texts()}", it) }
        journey.tap(context.getString(R.string.PostJourneyClose))
        journey.close()
        // the traveller closes the journey screen and is back on the travel tab: the journey has ended, so the tab shows the
        // stations at Thun and opens no journey screen again
        journeyStarts()
        controller.restart().resume()
        traveller.atThun { slider.isEnabled && slider.contentDescription?.toString() == context.getString(R.string.AccessibilityJourneyStartAnnouncement) }
        assertEquals(emptyList<Intent>(), journeyStarts())
        // a second journey: back at Bern a tap on the slider checks in again, and the journey stays tracked
        traveller.sliderAtBern(context).performClick()
        fun second() = synchronized(traveller.backend.store) { traveller.backend.store.trackers.values.firstOrNull { it.id != trackerId } }
        traveller.atBern { second() != null && slider.isChecked && slider.contentDescription?.toString() == context.getString(R.string.AccessibilityJourneyEndAnnouncement) }
        val tracked = System.currentTimeMillis()
        traveller.atBern { System.currentTimeMillis() - tracked > 3000 }
        assertEquals(null, second()!!.checkoutReason)
        // the fixes that the SDK sends with the check-in (the first journey's at Thun among them) are not the second journey's route
        assertEquals(emptyList<Any>(), synchronized(traveller.backend.store) { second()!!.positions.filter { it.second < 46.9 } })
        // and each fix reaches it once (the location stand-in kept one listener per request: every fix came twice); one fix
        // that comes while the SDK stores the check-in's recent fixes may also go with them
        val repeated = synchronized(traveller.backend.store) { second()!!.events.filter { it.get("type")?.asString == "position" }
            .groupBy { "${it.get("timestamp")} ${it.get("position")}" }.filterValues { it.size > 1 }.keys.toList() }
        assertTrue("fixes sent twice: $repeated", repeated.size <= 1)
        controller.pause().stop().destroy()
    }
}
