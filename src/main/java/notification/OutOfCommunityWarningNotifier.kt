/*
 * Posts the out-of-community warning under its own fixed ID, with default sound and lights, and
 * then vibrates. Tapping it opens MainActivity, and auto-cancel removes it. Each call rebuilds the
 * channel and the notification, and reposting under the same ID replaces any earlier warning.
 */
package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.ui.VibrationHelper
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import timber.log.Timber
import notification2.NotificationChannelFactory

class OutOfCommunityWarningNotifier(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val generateVibration: VibrationHelper,
    private val notificationChannelFactory: NotificationChannelFactory
) {
    /** The ID used to reference the out of community warning notification. */
    private val OUT_OF_COMMUNITY_WARNING_NOTIFICATION_ID = 57386

    fun show() {
        Timber.d("HandleOutOfCommunityWarning triggered")
        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the PendingIntent slot for a plain
        // MainActivity intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationBuilder = NotificationCompat.Builder(context, notificationChannelFactory.createChannel())
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_LIGHTS)
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.resources.getString(R.string.ReportTitleOutOfCommunityWarning))
            .setContentText(context.resources.getString(R.string.ReportTextOutOfCommunityWarning))

        notificationManager.notify(
            OUT_OF_COMMUNITY_WARNING_NOTIFICATION_ID,
            notificationBuilder.build()
        )

        generateVibration.vibrate()
    }
}
