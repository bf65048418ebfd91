/*
 * Warns the user with a notification only while the power-save checker reports that power saving
 * is active. handle() is the entry point and calls showNotification(), which builds the
 * notification, posts it and vibrates. The tap target depends on the device manufacturer. On
 * devices that match the checked name, it opens MainActivity with an action extra for a
 * power-saving dialog. On all other devices, it opens the system battery saver settings screen.
 */
package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.ui.VibrationHelper
import app.powersave.PowerSaveModeChecker
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import timber.log.Timber
import notification2.NotificationChannelFactory

class PowerSaveWarningNotifier(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val isPowerSaveModeOn: PowerSaveModeChecker,
    private val generateVibration: VibrationHelper,
    private val notificationChannelFactory: NotificationChannelFactory
) {
    companion object {
        private const val POWER_SAVE_WARNING_NOTIFICATION_ID = 57382
    }

    private fun createPowerSaveIntent(context: Context): Intent {
        // The manufacturer is lowercased so that differently cased values still match. For
        // example, a capitalised name becomes all lowercase and passes the contains check. The
        // safe call covers a null value.
        val manufacturer = Build.MANUFACTURER?.lowercase()
        if (manufacturer?.contains("xiaomi") == true) {
            return Intent(context, MainActivity::class.java).apply {
                putExtra("intent_action", "com.zalririx.androidkit.FILTER_SHOW_POWER_SAVING_DIALOG")
            }
        }
        // Every non-matching manufacturer, including a null one, leads straight to the system
        // battery saver settings.
        return Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
    }

    private fun showNotification(context: Context) {
        // The tap target can differ between devices, but it is always wrapped with request code 0
        // and FLAG_UPDATE_CURRENT.
        val pendingIntent = PendingIntent.getActivity(context, 0, createPowerSaveIntent(context), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationBuilder = NotificationCompat.Builder(context, notificationChannelFactory.createChannel())
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.icon_battery_white)
            .setContentTitle(context.getString(R.string.PowerSaveWarningTitle))
            .setContentText(context.getString(R.string.PowerSaveWarningMessage))

        notificationManager.notify(
            POWER_SAVE_WARNING_NOTIFICATION_ID,
            notificationBuilder.build()
        )

        generateVibration.vibrate()
    }

    /**
     * Does nothing when power saving is off, so no notification is posted and no vibration occurs.
     */
    fun handle() {
        Timber.d("HandleLocationOutdatedWarning triggered")
        if (isPowerSaveModeOn.isPowerSaveActive()) {
            showNotification(context)
        }
    }
}
