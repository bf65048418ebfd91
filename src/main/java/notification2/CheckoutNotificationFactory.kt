/*
 * Builds the notification shown while a checkout is still being tracked. Tapping it opens
 * MainActivity, and it carries two actions: one reopens MainActivity with a checkout action
 * string, and the other opens TicketActivity on top of its parent stack. Both MainActivity intents
 * go through createActivityPendingIntent, which passes the action as an extra. buildNotification
 * asks the NotificationChannelFactory for the channel id every time it runs.
 */
package notification2

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.ui.ext.getAppName
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.ticket.TicketActivity
import com.zalririx.common.R

class CheckoutNotificationFactory(
	private val context: Context,
	private val notificationChannelFactory: NotificationChannelFactory,
) {
	companion object {
		const val CHECKOUT_NOTIFICATION_ID = 10_900
	}

	private fun createActivityPendingIntent(action: String, requestCode: Int): PendingIntent {
		val launchIntent = Intent(context, MainActivity::class.java).apply {
			putExtra("intent_action", action)
			// CLEAR_TOP with SINGLE_TOP reuses a MainActivity instance that is already on the
			// stack instead of stacking a new one, and the new extra then arrives through
			// onNewIntent.
			addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
		}
		// Pending intents that differ only in extras count as the same, so each caller passes its
		// own request code; with FLAG_UPDATE_CURRENT a shared code would let the last extra
		// overwrite the other.
		return PendingIntent.getActivity(
			context,
			requestCode,
			launchIntent,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)
	}

	private fun notificationPendingIntent(): PendingIntent =
		createActivityPendingIntent(
			"com.zalririx.androidkit.FILTER_NOTIFICATION",
			CHECKOUT_NOTIFICATION_ID
		)

	private fun checkoutPendingIntent(): PendingIntent =
		createActivityPendingIntent(
			"com.zalririx.androidkit.FILTER_CHECKOUT",
			CHECKOUT_NOTIFICATION_ID + 2
		)

	private fun ticketPendingIntent(): PendingIntent {
		val ticketActivityIntent = Intent(context, TicketActivity::class.java).apply {
			putExtra("shown_from_notification", true)
		}
		// The parent stack makes back navigation from the ticket screen lead to its declared
		// parent activity.
		return TaskStackBuilder.create(context)
			.addNextIntentWithParentStack(ticketActivityIntent)
			.getPendingIntent(
				1009,
				PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
			)
	}

	fun buildNotification(): Notification {
		val notifOpenIntent = notificationPendingIntent()
		val checkoutPendingIntent = checkoutPendingIntent()
		val ticketPendingIntent = ticketPendingIntent()
		return NotificationCompat.Builder(
			context,
			notificationChannelFactory.createChannel()
		)
			.setSmallIcon(R.drawable.icon_notification)
			.setContentTitle(context.getAppName())
			.setContentText(context.getString(R.string.CheckoutStatusStillTracking))
			.setContentIntent(notifOpenIntent)
			.addAction(
				NotificationCompat.Action.Builder(
					R.drawable.icon_notif_checkout,
					context.getString(R.string.NotificationMessageCheckoutSuggestButtonOk),
					checkoutPendingIntent
				)
					.build()
			)
			.addAction(
				NotificationCompat.Action.Builder(
					R.drawable.icon_notif_ticket,
					context.getString(R.string.NotificationMessageViewTicket),
					ticketPendingIntent
				)
					.build()
			)
			.setAutoCancel(true)
			.setOngoing(false)
			.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
			.build()
	}
}
