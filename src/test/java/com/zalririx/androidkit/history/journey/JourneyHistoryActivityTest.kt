package com.zalririx.androidkit.history.journey

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.androidkit.signup.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A journey's details by its link: the app's link (journey-history?id=...) reaches the start, which hands a signed-in user's link on to
 * the main screen, which opens that journey; signed out, the start shows its welcome. */
@RunWith(RobolectricTestRunner::class)
class JourneyHistoryActivityTest : WithTravellerOnBackend() {

    @Test
    fun aJourneysLinkOpensItsDetails() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        // the app's link as another app hands it on: Android finds its activity by the manifest's filters
        val app = ApplicationProvider.getApplicationContext<Context>()
        fun handlerOf(link: Intent) = app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo.name
        // on a fresh start (nobody signed in) the link leads to the welcome and opens nothing
        val early = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.ticketing.example/journey-history?id=J-1")).setPackage(app.packageName)
        val fresh = Robolectric.buildActivity(Class.forName(handlerOf(early)).asSubclass(Activity::class.java), early.setClassName(app, handlerOf(early))).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(fresh.get()).nextStartedActivity?.component?.className)
        assertEquals(R.id.welcomeFragment, (fresh.get() as StartupActivity).navController.currentDestination?.id)
        fresh.pause().stop().destroy()

        traveller.signedInWithACard()
        val journeyId = traveller.journeyToThunClosed()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.ticketing.example/journey-history?id=$journeyId")).setPackage(app.packageName)
        // the start hands a signed-in user's link on to the main screen
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link.setClassName(app, handlerOf(link))).setup()
        ScreensOnBackend.waitFor { shadowOf(startup.get()).peekNextStartedActivity() != null }
        val toMain = shadowOf(startup.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        startup.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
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
