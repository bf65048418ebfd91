/*
 * Posts a warning notification under a fixed ID that opens MainActivity when tapped and then
 * triggers a vibration. Each call rebuilds the channel, the pending intent and the notification.
 * Reposting under the same ID replaces the earlier warning instead of stacking another one.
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

class DravaTraWarningNotifier(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val generateVibration: VibrationHelper,
    private val notificationChannelFactory: NotificationChannelFactory
) {
    /** The ID used to reference the tracking idle warning notification. */
    private val NOTIFICATION_ID = 57383

    fun show() {
        Timber.d("HandleDravaTraWarning triggered")

        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT refers to the same PendingIntent as other
        // notifiers here that open MainActivity with a plain intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val title = context.resources.getString(R.string.ReportTitleGeneralWarning)
        val textWarning = context.getString(R.string.DravaTraWarningNotificationText)
        val channel = notificationChannelFactory.createChannel()

        val notificationBuilder = NotificationCompat.Builder(context, channel)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(title)
            .setContentText(textWarning)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(textWarning))

        notificationManager.notify(
            NOTIFICATION_ID,
            notificationBuilder.build()
        )

        generateVibration.vibrate()
    }
}
