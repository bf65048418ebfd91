/*
 * Posts, keeps or cancels a single power-save notification with the fixed id 57384, driven by
 * notification permission and PowerSaveModeChecker. show skips posting while that id is active, so
 * repeated calls post at most once; each post also vibrates. Tapping opens MainActivity and
 * dismisses the notification.
 */
package app.powersave

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.zalririx.androidkit.MainActivity
import com.zalririx.common.R as CommonResources

import notification2.NotificationChannelFactory
import permissions.PermissionFlowManager
import app.ui.VibrationHelper

import timber.log.Timber

class PowerSaveNotificationController(
    private val context: Context,
    private val notificationManager: NotificationManagerCompat,
    private val permissionsChecker: PermissionFlowManager,
    private val isPowerSaveModeOn: PowerSaveModeChecker,
    private val generateVibration: VibrationHelper,
    private val notificationChannelFactory: NotificationChannelFactory
) : PowerSaveNotification {

    private fun createNotification(context: Context): Notification {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent;
        // FLAG_IMMUTABLE stops other apps from altering it.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val message = context.getString(CommonResources.string.ReportMessageSavingModeEnabledText)
        val channelId = notificationChannelFactory.createChannel()
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(CommonResources.drawable.icon_notification)
            setContentText(message)
            setContentIntent(pendingIntent)
            setAutoCancel(true)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }.build()

        return builder
    }

    /**
     * Matches on id alone, the same 57384 passed to notify and cancel; these three literals must
     * stay equal.
     */
    private fun isNotificationShown() =
        notificationManager.activeNotifications.any { it.id == 57384 }

    /**
     * The lint warning is suppressed because show calls this only after hasNotificationPermission
     * returns true.
     */
    @SuppressLint("MissingPermission")
    private fun showNotification() {
        Timber.i("Show power save notification")

        val notification = createNotification(context)

        notificationManager.notify(57384, notification)

        generateVibration.vibrate()
    }

    override fun hideUnlessPowerSaveMode() {
        if (!isPowerSaveModeOn.isPowerSaveActive()) {
            hide()
        } else {
            Timber.i("Power Save Mode is on, ignore hide request")
        }
    }

    override fun hide() {
        Timber.d("Hide power save notification")
        notificationManager.cancel(57384)
    }

    /**
     * A visible notification short-circuits first and is neither re-posted nor cancelled;
     * otherwise missing permission or inactive mode both end in hide.
     */
    override fun show() {
        if (isNotificationShown()) {
            Timber.i("Power save notification is already shown, skipping display")
        } else if (permissionsChecker.hasNotificationPermission()) {
            if (isPowerSaveModeOn.isPowerSaveActive()) {
                showNotification()
            } else {
                hide()
            }
        } else {
            hide()
        }
    }
}
