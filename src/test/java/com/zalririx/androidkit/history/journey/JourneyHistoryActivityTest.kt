package com.zalririx.androidkit.history.journey

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A journey's details by its link: the app's link (journey-history?id=...) reaches the main screen, which opens that journey. */
@RunWith(RobolectricTestRunner::class)
class JourneyHistoryActivityTest : WithTravellerOnBackend() {

    @Test
    fun aJourneysLinkOpensItsDetails() {
        traveller.signedInWithACard()
        val journeyId = traveller.journeyToThunClosed()

        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        // the app's link as another app hands it on: Android finds its activity by the manifest's filters
        val app = ApplicationProvider.getApplicationContext<Context>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.ticketing.example/journey-history?id=$journeyId")).setPackage(app.packageName)
        val handler = app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
        assertEquals(MainActivity::class.java.name, handler?.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClassName(app, handler!!.name)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = generateSequence { shadowOf(main.get()).nextStartedActivity }
            .first { it.component?.className == JourneyHistoryActivity::class.java.name }
        // the details' animation runs for as long as they show: frames come only as the clock goes on
        ShadowChoreographer.setPaused(true)
        val details = ShownScreen(Robolectric.buildActivity(JourneyHistoryActivity::class.java, opened).setup())
        // the journey from Bern to Thun, at the price that the backend made
        val price = synchronized(traveller.backend.store) { traveller.backend.store.journeys.values.single().price }
        listOf("Bern", "Thun", "%.2f".format(price / 10000.0)).forEach(details::waitForText)
        details.close()
        main.pause().stop().destroy()
    }
}
