/*
 * Builds the two notifications for a MitaVio transition, planned and performed, from string
 * resources. Both public functions pass their texts and an action string to buildNotification.
 * That function wraps the action in an intent for MainActivity and attaches it as the tap target.
 * The result is a notification that closes when tapped, plays the default sound and vibration, and
 * expands to show the whole body.
 */
package app.mitavio.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.zalririx.androidkit.MainActivity
import com.zalririx.common.R

object MitaVioNotificationFactory {

    fun buildPlannedNotification(
        context: Context,
        notificationChannel: String,
    ) = buildNotification(
        context = context,
        title = context.getString(R.string.MitaVioPlannedNotificationTitle),
        body = context.getString(R.string.MitaVioPlannedNotificationBody),
        action = "com.zalririx.androidkit.FILTER_SHOW_SMART_STOP_COUNTDOWN",
        notificationChannel = notificationChannel,
    )

    fun buildPerformedNotification(
        context: Context,
        notificationChannel: String,
    ) = buildNotification(
        context = context,
        title = context.getString(R.string.MitaVioPerformedNotificationTitle),
        body = context.getString(R.string.MitaVioPerformedNotificationBody),
        action = "com.zalririx.androidkit.FILTER_SHOW_SMART_STOP_ENDED",
        notificationChannel = notificationChannel,
    )

    private fun buildNotification(
        context: Context,
        title: String,
        body: String,
        action: String,
        notificationChannel: String,
    ): Notification {
        val intent = Intent(context, MainActivity::class.java).apply {
            // The action is put in an extra named "intent_action" rather than set as the intent's
            // own action, and extras are not used when PendingIntents are matched.
            putExtra("intent_action", action)
        }
        // Both notifications use the same request code and intent component, so they resolve to
        // one PendingIntent. FLAG_UPDATE_CURRENT then replaces its extras with the latest action.
        // FLAG_IMMUTABLE stops receivers from changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            10903,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        return NotificationCompat.Builder(context, notificationChannel)
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .build()
    }
}
