/*
 * Builds a closed journey for a signed-in traveller with a card and reads the journey's
 * transaction id from the backend store. It then opens MainActivity with an invoice link carrying
 * that id. The HistoryActivity intent that MainActivity starts is launched by hand and must reach
 * the transaction detail destination.
 */
package com.zalririx.androidkit.history

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** History by the app's invoice link: it opens on that invoice (the Payments tab's). */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest : WithTravellerOnBackend() {

    @Test
    fun anInvoicesLinkOpensTheInvoice() {
        traveller.signedInWithACard()
        traveller.communityDeterminedAtBern()
        val journeyId = traveller.journeyToThunClosed()
        // Both `!!` fail if the backend holds no such journey, or a journey without a transaction.
        val transactionId = synchronized(traveller.backend.store) { traveller.backend.store.journeys[journeyId]!!.transactionId!! }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zalririx.android.firebaseinitprovider")
        val app = ApplicationProvider.getApplicationContext<Context>()

        // the app's link to an invoice reaches the main screen, which opens History on that invoice (the Transactions tab)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.ticketing.example/invoices?id=$transactionId"))
            .setClassName(app, MainActivity::class.java.name)
        // setup() drives the activity from create through resume, so the link is handled as on a
        // normal start.
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // first() throws if the recorded intents run out, at the first null, before any intent for
        // HistoryActivity.
        val opened = generateSequence { shadowOf(main.get()).nextStartedActivity }
            .first { it.component?.className == HistoryActivity::class.java.name }
        // Robolectric only records started activities, so HistoryActivity is built from the
        // recorded intent itself.
        val history = ShownScreen(Robolectric.buildActivity(HistoryActivity::class.java, opened).setup())
        // On a timeout the failure lists the texts the history screen shows.
        runCatching { ScreensOnBackend.waitFor { history.activity.navController.currentDestination?.id == R.id.transactionDetailFragment } }
            .onFailure { throw AssertionError("the invoice did not open; the screen shows ${history.texts()}", it) }
        history.close()
        // MainActivity is taken down step by step after History has closed.
        main.pause().stop().destroy()
    }
}
