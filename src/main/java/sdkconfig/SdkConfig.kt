package sdkconfig

import android.app.Notification
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory

/**
 * The SDK settings that the application gives: the notification that the tracking service shows.
 */
interface SdkConfig : ServiceNotificationFactory {
    val notification: Notification

    override fun createServiceNotification(): Notification = notification
}
