package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.mitavio.notification.MitaVioMessagingService
import com.zalririx.androidkit.payment.PaymentActivity
import com.zalririx.promotion.ui.PromotionsActivity
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.from
import timber.log.Timber

class NotificationRouter(
	private val mitaVioMessagingService: MitaVioMessagingService,
	private val context: Context
) {

	companion object {}

	/**
	 * Reads the same two keys as the data payload path and returns null for unsupported
	 * categories.
	 */
	fun intentFromBundle(bundle: Bundle): Intent? {
		return buildIntent(
			appliqInstanceId = bundle.getString("appliq_instance_id"),
			notificationCategory = bundle.getString("category")
		)
	}

	fun createPendingIntent(payload: Map<String, String>): PendingIntent? {
		Timber.d("Parsing notification payload: $payload")

		// Try to parse the payload as a BeOutNotificationPayload and return early on success.
		val notificationPayload = BeOutNotificationPayload.from(payload)
		// A BeOut payload goes to the smart-stop service and never yields a notification intent.
		if (notificationPayload != null) {
			mitaVioMessagingService.onBeOutPayload(notificationPayload)
			return null
		}

		// Not a BeOutNotificationPayload. Try to parse it as a regular notification.
		val appliqInstanceId = payload["appliq_instance_id"]
		val notificationCategory = payload["category"]
		val intent = buildIntent(appliqInstanceId, notificationCategory)

		return intent?.let {
			// The request code is derived from the instance id, so each id gets its own PendingIntent.
			// FLAG_IMMUTABLE stops whoever fires the intent from filling in its fields.
			PendingIntent.getActivity(context, appliqInstanceId.hashCode(), it, PendingIntent.FLAG_IMMUTABLE)
		}
	}

	private fun buildIntent(
		appliqInstanceId: String?,
		notificationCategory: String?
	): Intent? {
		Timber.d("bundle category: $notificationCategory, appliqId: $appliqInstanceId")

		// Give up when one of the target activity classes cannot be loaded.
		val promotionsActivity = try {
			PromotionsActivity::class.java
		} catch (e: ClassNotFoundException) {
			Timber.wtf(e, "handleDataPayload PromotionsActivity error")
			return null
		}
		val paymentActivity = try {
			PaymentActivity::class.java
		} catch (e: ClassNotFoundException) {
			Timber.wtf(e, "handleDataPayload PaymentActivity error")
			return null
		}

		// Two categories share PromotionsActivity; a missing or unknown category yields no intent.
		val activityToLaunch = when (notificationCategory) {
			"campaign_confirmation" -> promotionsActivity
			"payment_method_refused" -> paymentActivity
			"voucher_creation" -> promotionsActivity
			else -> {
				Timber.w("Unsupported notification category: $notificationCategory")
				return null
			}
		}

		return Intent(context, activityToLaunch).apply {
			// When the id is absent, the extra is left out rather than stored as null.
			if (appliqInstanceId != null) {
				putExtra("appliq_instance_id", appliqInstanceId)
			}
			// Together these flags reuse a running instance of the target activity, so the intent
			// goes to onNewIntent instead of stacking a new copy.
			flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
		}
	}
}
