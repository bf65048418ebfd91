/*
 * Shows a notification suggesting a manual checkout, but only while the state from the MitaVio
 * listener counts as active. show() builds three targets. Tapping the body opens MainActivity, and
 * an OK action reopens it with checkout extras. A dismiss action sends a broadcast to an inner
 * receiver, which cancels the notification by its fixed ID. That receiver is created and
 * registered the first time a dismiss intent is built, then kept in cancelReceiver so later calls
 * reuse it. After posting, show() triggers a vibration.
 */
package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ui.VibrationHelper
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import timber.log.Timber
import notification2.NotificationChannelFactory
import mitavio.listener.MitaVioChecks
import mitavio.listener.MitaVioListener

class CheckoutWarningNotifier(
    private val context: Context,
    private val mitaVioRepository: MitaVioListener,
    private val notificationManager: NotificationManager,
    private val generateVibration: VibrationHelper,
    private val notificationChannelFactory: NotificationChannelFactory
) {
    companion object {
        /**
         * Fixed ID shared by notify() and the receiver's cancel(), so dismissing removes exactly
         * this notification and a new show() replaces any earlier one.
         */
        private const val SUGGEST_MANUAL_CHECKOUT_NOTIFICATION_ID = 57382
        /**
         * Serves as the broadcast action string in both the receiver's IntentFilter and the
         * dismiss Intent, so the two must stay equal for dismiss to work.
         */
        private const val CANCEL_NOTIFICATION_CHANNEL_ID = "ch.zalririx.notification.cancel"
    }

    /** A notification receiver that cancels the notification when the cancel action is clicked. */
    class NotificationCancelReceiver(
        private val notificationManager: NotificationManager
    ) : BroadcastReceiver() {

        /**
         * Ignores the intent's contents: any broadcast that matches the filter cancels the
         * checkout notification.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            Timber.d("NotificationCancelReceiver.onReceive")
            notificationManager.cancel(SUGGEST_MANUAL_CHECKOUT_NOTIFICATION_ID)
        }
    }

    /**
     * Stays null until the first dismiss intent is built, then holds the registered receiver so
     * registration is not repeated on later calls.
     */
    private var cancelReceiver: NotificationCancelReceiver? = null

    /**
     * Registers the receiver on the first call only, bound to this notifier's NotificationManager.
     */
    private fun createCancelPendingIntent(context: Context): PendingIntent {
        // Create and register the cancel notification receiver once.
        if (cancelReceiver == null) {
            val receiver = NotificationCancelReceiver(notificationManager)
            // Registered as not exported, so only broadcasts from this app reach it; the package
            // set on the dismiss intent below sends the broadcast to this app.
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(CANCEL_NOTIFICATION_CHANNEL_ID),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            cancelReceiver = receiver
        }

        // An intent for the cancel notification.
        val cancelNotificationIntent = Intent(CANCEL_NOTIFICATION_CHANNEL_ID).apply {
            // Restrict the cancel notification to this app.
            setPackage(context.packageName)
        }

        // The pending intent for the above intent with a flag to make it immutable.
        return PendingIntent.getBroadcast(
            context,
            0,
            cancelNotificationIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Returns early, without posting or vibrating, when the listener's state is not active.
     */
    fun show() {
        if (!MitaVioChecks.isMitaVioActive(mitaVioRepository.getState())) {
            Timber.d("Checkout warning suppressed")
            return
        }

        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent for this plain
        // MainActivity intent, and it is updated on each call.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Its extras mark this launch as coming from the checkout warning's OK action.
        val okIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("intent_action", "com.zalririx.androidkit.FILTER_CHECKOUT")
            putExtra("intent_checkout_warning", true)
        }

        // Request code 168 keeps this PendingIntent separate from the body one: both target
        // MainActivity, and extras alone do not make two PendingIntents distinct.
        val okPendingIntent = PendingIntent.getActivity(
            context,
            168,
            okIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The channel ID comes from the factory on every call, and auto-cancel removes the
        // notification when its body is tapped.
        val notificationBuilder = NotificationCompat.Builder(context, notificationChannelFactory.createChannel())
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_LIGHTS)
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.ReportTitleGeneralWarning))
            .setContentText(context.getString(R.string.NotificationMessageCheckoutSuggestContent))
            .addAction(
                NotificationCompat.Action.Builder(
                    R.drawable.icon_notif_checkout,
                    context.getString(R.string.NotificationMessageCheckoutSuggestButtonOk),
                    okPendingIntent
                ).build()
            )
            .addAction(
                NotificationCompat.Action.Builder(
                    R.drawable.icon_notif_dismiss,
                    context.getString(R.string.NotificationMessageCheckoutSuggestButtonDismiss),
                    createCancelPendingIntent(context)
                ).build()
            )

        notificationManager.notify(
            SUGGEST_MANUAL_CHECKOUT_NOTIFICATION_ID,
            notificationBuilder.build()
        )

        // Runs only after a notification was actually posted, because the inactive case has
        // already returned.
        generateVibration.vibrate()
    }
}
