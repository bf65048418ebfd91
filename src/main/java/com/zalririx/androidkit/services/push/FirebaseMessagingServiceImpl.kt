/*
 * Turns incoming push messages into notifications and forwards refreshed tokens. onMessageReceived
 * builds a notification from the FCM notification block, or from the data keys "title" and
 * "alert". It then passes any non-empty data to routePayload, which may consume the message,
 * attach a PromotionsActivity content intent, or leave the builder unchanged. Dependencies are
 * field-injected in onCreate, so both callbacks rely on that having run first.
 */
package com.zalririx.androidkit.services.push

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalririx.androidkit.R
import com.zalririx.androidkit.di.component.DispatchingInjector
import com.zalririx.androidkit.promotions.PromotionsActivity
import app.mitavio.notification.MitaVioMessagingService
import com.zalririx.androidkit.utils.NotificationChannels
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.from
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject

class FirebaseMessagingServiceImpl : FirebaseMessagingService() {
    companion object {
        val TAG = FirebaseMessagingServiceImpl::class.java.name
    }

    @Inject
    lateinit var injector: DispatchingInjector

    @Inject
    lateinit var mitaVioMessagingService: MitaVioMessagingService

    @Inject
    lateinit var pushTokenSender: PushTokenSender

    @Inject
    lateinit var pushTokenCallback: PushTokenCallback

    override fun onCreate() {
        super.onCreate()
        // Fills the @Inject fields after the service is created. routePayload and onNewToken read
        // them, and a lateinit field throws if it is read before it is set.
        AndroidInjection.inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Prefer the FCM notification block; fall back to the data payload's title and alert.
        val fcmNotification = remoteMessage.notification
        val builder: NotificationCompat.Builder
        if (fcmNotification != null) {
            builder =
                buildNotification(fcmNotification.title, fcmNotification.body)
                    ?: buildNotification(
                        remoteMessage.data["title"],
                        remoteMessage.data["alert"]
                    )
        } else {
            builder =
                buildNotification(remoteMessage.data["title"], remoteMessage.data["alert"])
        }

        // Empty data shows the builder unchanged. Otherwise a null result from routePayload means
        // the payload was consumed or filtered out, and nothing is shown.
        if (remoteMessage.data.isNotEmpty()) {
            val routedBuilder = routePayload(builder, remoteMessage.data)
            if (routedBuilder != null) {
                showNotification(routedBuilder)
            }
        } else {
            showNotification(builder)
        }
    }

    private fun buildNotification(title: String?, body: String?): NotificationCompat.Builder {
        // On API 26 and later, setChannelId below replaces the channel id given here.
        val builder =
            NotificationCompat.Builder(this, "ZalririxID")
        builder.setSmallIcon(R.drawable.icon_notification)
        builder.setContentTitle(title)
        builder.setContentText(body)
        builder.setAutoCancel(true)
        builder.setDefaults(3)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        // The body is repeated as big text so that a long message shows in full when the
        // notification is expanded.
        bigTextStyle.bigText(body)
        builder.setStyle(bigTextStyle)

        // Set notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(NotificationChannels.general(this))
        }

        return builder
    }

    private fun routePayload(builder: NotificationCompat.Builder, payload: Map<String, String>) : NotificationCompat.Builder? {
        // A beOut payload is handed to the Smart-Stop messaging service and shows no notification.
        val mitaVioPush = BeOutNotificationPayload.from(payload)
        if (mitaVioPush != null) {
            mitaVioMessagingService.onBeOutPayload(mitaVioPush)
            return null
        }
        // Example: {category=voucher_creation, appliq_instance_id=42} gets a content intent
        // carrying 42. Without appliq_instance_id the code falls through, and the builder is shown
        // with no content intent.
        if (payload["category"] == "voucher_creation") {
            val promotionCode = payload["appliq_instance_id"]
            if (promotionCode != null) { // only add the promotions intent if an instance id was found
                attachPromotionsIntent(builder, promotionCode)
                return builder
            };
        } else {
            // A payload with neither category voucher_creation nor a custom key is returned
            // unchanged and shown as a plain notification. A custom value that passes the check
            // takes its id from PromotionCode(it).instanceId().
            payload["custom"]?.let {
                // Custom payloads other than voucher or campaign ones show no notification
                if (!it.contains("voucher_creation") && !it.contains("campaign_confirmation")) {
                    return null
                }
                val promoCode = PromotionCode(it).instanceId()
                attachPromotionsIntent(builder, promoCode)
            }
        }
        return builder
    }

    private fun showNotification(builder: NotificationCompat.Builder) {
        val notificationManager = NotificationManagerCompat.from(this)
        // Every message uses one fixed id, so a new notification replaces any earlier one still on
        // screen.
        notificationManager.notify(24648, builder.build())
    }

    private fun attachPromotionsIntent(
        notificationBuilder: NotificationCompat.Builder,
        promotionCode: String
    )
            : NotificationCompat.Builder {
        val intent =
            Intent(applicationContext, PromotionsActivity::class.java).apply {
                putExtra("appliq_instance_id", promotionCode)
                // CLEAR_TOP together with SINGLE_TOP reuses a PromotionsActivity already on top of
                // the task and hands it this intent, instead of starting a second copy.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        // The hash of the code serves as the request code. Different promotion codes therefore get
        // distinct PendingIntents, because extras are ignored when pending intents are matched.
        val promotionsPendingIntent: PendingIntent? =
            PendingIntent.getActivity(applicationContext, promotionCode.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder.setContentIntent(promotionsPendingIntent)
        return notificationBuilder
    }

    override fun onNewToken(token: String) {
        // Each refreshed token is sent tagged "fcm", with pushTokenCallback as its callback.
        pushTokenSender.send(PushToken(token, "fcm"), pushTokenCallback)
    }
}
