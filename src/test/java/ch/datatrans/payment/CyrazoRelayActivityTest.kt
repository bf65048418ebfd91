/*
 * Drives the relay activity through Robolectric, starting it with or without a redirect URL extra.
 * The test then takes the activity the relay launched for a result and feeds that activity's
 * result back. With a URL, the relay opens it as a VIEW intent and passes the returned code and
 * extras to its own caller before finishing. Without one, it launches nothing and finishes
 * cancelled.
 */
package ch.datatrans.payment

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Cyrazo relay: it opens the payment's redirect page and hands the page's answer back to its caller. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CyrazoRelayActivityTest {

    /**
     * setup() runs create, start and resume, so the relay has acted on its intent before a test
     * inspects it. For a null URL the extra is left out entirely, which is the case the second
     * test covers.
     */
    private fun relay(url: String?) = Robolectric.buildActivity(
        CyrazoRelayActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), CyrazoRelayActivity::class.java)
            .apply { url?.let { putExtra(CyrazoRelayActivity.CYRAZO_EXTRA_REDIRECT_URL, it) } },
    ).setup()

    @Test
    fun theRedirectPageOpensAndItsAnswerGoesBackToTheCaller() {
        val activity = relay("https://pay.example/cyrazo/redirect?id=42").get()
        val shadow = shadowOf(activity)
        val page = shadow.nextStartedActivityForResult

        assertEquals(Intent.ACTION_VIEW, page.intent.action)
        assertEquals("https://pay.example/cyrazo/redirect?id=42", page.intent.dataString)
        // receiveResult delivers the result under the request code the relay used for this intent,
        // just as the platform would return it from the page.
        shadow.receiveResult(page.intent, Activity.RESULT_OK, Intent().putExtra("status", "authorized"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("authorized", shadow.resultIntent.getStringExtra("status"))
    }

    @Test
    fun withoutARedirectNothingOpensAndTheCallerSeesACancel() {
        val activity = relay(null).get()
        val shadow = shadowOf(activity)

        assertNull(shadow.nextStartedActivity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadow.resultCode)
    }
}
