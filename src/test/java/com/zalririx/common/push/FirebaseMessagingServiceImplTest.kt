/*
 * Starts the messaging service through Robolectric against the in-process backend from
 * WithScreensOnBackend and checks three outcomes. A new token reaches the signed-in user's record.
 * A notification is posted only once POST_NOTIFICATIONS is granted, and it opens the screen for
 * its category. Two messages of one category leave a single notification pointing at the later
 * instance id. Backend state is read only under the store's lock.
 */
package com.zalririx.common.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ZalririxApplication
import com.zalririx.common.domain.model.UserDetails
import com.zalririx.promotion.ui.PromotionsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The push messaging service as the manifest declares it and the application's component injects it. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceImplTest : WithScreensOnBackend() {

    /**
     * A getter, so each use fetches the current application context rather than one captured when
     * the test object was built.
     */
    private val context get() = ApplicationProvider.getApplicationContext<ZalririxApplication>()

    /**
     * create() runs onCreate before the test calls into the service.
     */
    private fun service() = Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get()

    /**
     * Reads what the shadowed NotificationManager holds, so the test sees posted notifications
     * without a system UI.
     */
    private fun notifications() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aNewTokenIsRegisteredAtTheBackendForTheSignedInUser() {
        val userId = app.signIn()
        val service = service()
        // the user repository knows the signed-in user once it has loaded the user's details
        var user: UserDetails? = null
        val scope = CoroutineScope(Dispatchers.Default)
        // Waits for the user flow's first value, so onNewToken has a user to send the token for;
        // the scope is cancelled once it has one.
        scope.launch { user = service.pushTokenSender.observeUser().first() }
        ScreensOnBackend.waitFor { user != null }
        scope.cancel()

        service.onNewToken("fcm-token-1")

        val store = app.backend.store
        // The token is sent asynchronously, so the test polls the stored user until pushToken
        // appears, then reads its token field.
        ScreensOnBackend.waitFor { synchronized(store) { store.users.getValue(userId).pushToken } != null }
        assertEquals("fcm-token-1", synchronized(store) { store.users.getValue(userId).pushToken!!["token"].asString })
    }

    @Test
    fun aNotificationIsShownOnlyWithThePermissionAndOpensTheScreenOfItsCategory() {
        val service = service()
        val message = RemoteMessage(Bundle().apply {
            // The gcm.n keys carry the title and body the notification shows, and category selects
            // the screen it opens.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New voucher")
            putString("gcm.n.body", "CHF 5 for your next journey")
            putString("category", "voucher_creation")
        })

        service.onMessageReceived(message)
        // Without the notification permission the message posts nothing.
        assertTrue(notifications().isEmpty())

        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(message)
        // single() also checks that exactly one notification was posted across both calls.
        val shown = notifications().single()
        assertEquals("New voucher", shown.extras.getString(Notification.EXTRA_TITLE))
        // The content intent's saved intent shows that the voucher creation category opens
        // PromotionsActivity.
        assertEquals(PromotionsActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun aLaterNotificationOpensItsOwnInstance() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = service()
        for (id in listOf("campaign-1", "campaign-2")) service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Join $id")
            putString("category", "campaign_confirmation")
            putString("appliq_instance_id", id)
        }))
        // Only one notification remains after both messages, and its intent carries the second id,
        // so the later message replaced the earlier one rather than adding another.
        val shown = notifications().single()
        assertEquals("campaign-2", shadowOf(shown.contentIntent).savedIntent.getStringExtra("appliq_instance_id"))
    }
}
