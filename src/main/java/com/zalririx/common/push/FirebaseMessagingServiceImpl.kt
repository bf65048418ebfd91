/*
 * Shows a system notification for each incoming push message that carries a notification payload,
 * and forwards new push tokens to the user repository. onMessageReceived builds the notification
 * from the payload title and body, attaches a tap intent from the router when the message has
 * data, and posts it only if notification permission is granted. The four lateinit collaborators
 * are shared by these callbacks and must be assigned before the service receives any message or
 * token.
 */
package com.zalririx.common.push

import app.notification.BaseFirebaseMessagingService
import app.notification.NotificationRouter
import app.repository.UserRepository
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalririx.common.R
import com.zalririx.common.domain.model.FirebasePushToken
import com.google.firebase.messaging.RemoteMessage
import notification2.NotificationChannelFactory
import permissions.PermissionFlowManager
import timber.log.Timber

class FirebaseMessagingServiceImpl : BaseFirebaseMessagingService() {
    /**
     * Reading any of these four fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pushTokenSender: UserRepository
    lateinit var payloadParser: NotificationRouter
    lateinit var permissionsChecker: PermissionFlowManager
    lateinit var notificationChannelFactory: NotificationChannelFactory

    private fun buildNotification(title: String?, message: String?): NotificationCompat.Builder {
        Timber.i("Build notification title: $title, body: $message")
        // The channel id comes from createChannel on every build, so the factory is asked for a
        // channel once per notification.
        return NotificationCompat.Builder(this, notificationChannelFactory.createChannel())
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setPriority(3)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
    }

    private fun showNotification(notificationBuilder: NotificationCompat.Builder) {
        val notificationManager = NotificationManagerCompat.from(this)
        // Without the permission the notification is dropped without any log or retry.
        if (permissionsChecker.hasNotificationPermission()) {
            // A fixed id means each new notification replaces the one already shown instead of
            // stacking.
            notificationManager.notify(Constants.NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages with no notification payload, such as data-only messages, show nothing.
        remoteMessage.notification?.let { remoteNotification ->
            val notificationBuilder =
                buildNotification(remoteNotification.title, remoteNotification.body)
            Timber.i("Build notification data: ${remoteMessage.data}")

            // With an empty data map no content intent is set, so a tap only dismisses the
            // notification through auto-cancel.
            if (remoteMessage.data.isNotEmpty()) {
                val pendingIntent = payloadParser.createPendingIntent(remoteMessage.data)
                notificationBuilder.setContentIntent(pendingIntent)
            }

            showNotification(notificationBuilder)
        }
    }

    override fun onNewToken(token: String) {
        Timber.i("New firebase token received")
        // The raw token is checked by the FirebasePushToken constructor before it reaches the repository.
        pushTokenSender.setUserId(FirebasePushToken(token).value)
    }

    companion object {
        private object Constants {
            const val NOTIFICATION_ID = 0x6048
        }
    }
}
