/*
 * Builds the ongoing notification a motion-data foreground service shows, with a fixed icon, title
 * and message, on the caller's channel; on Android 8 and later that channel must already exist or
 * nothing appears.
 */
package app.motiondata3

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.zalririx.motiondata.R

internal object ForegroundNotificationFactory {
    fun createNotification(context: Context, notificationChannel: String): Notification {
        val smallIcon = R.drawable.icon_notification
        val title = context.getString(R.string.motion_data_service_title)
        val content = context.getString(R.string.motion_data_service_message)
        // FOREGROUND_SERVICE_IMMEDIATE asks the system to show it at once rather than after the
        // usual short delay for foreground services on Android 12 and later.
        return NotificationCompat.Builder(context, notificationChannel)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(content)
            .setOngoing(true)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE).build()
    }
}
