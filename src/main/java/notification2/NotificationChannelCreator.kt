/*
 * Registers the app's notification channel, named after the app at default importance, and returns
 * its fixed id for notification builders.
 */
package notification2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.ui.ext.getAppName

class NotificationChannelCreator(
	private val context: Context,
	private val notificationManagerCompat: NotificationManagerCompat,
) :
	NotificationChannelFactory {

	companion object {
		const val CHANNEL_ID = "ZalririxID"
	}

	override fun createChannel(): String {
		val channel = NotificationChannel(
			CHANNEL_ID,
			context.getAppName(),
			NotificationManager.IMPORTANCE_DEFAULT,
		)

		// Creating a channel whose id already exists does not add a second one, so this may run
		// before every notification.
		notificationManagerCompat.createNotificationChannel(channel)

		return CHANNEL_ID
	}
}
