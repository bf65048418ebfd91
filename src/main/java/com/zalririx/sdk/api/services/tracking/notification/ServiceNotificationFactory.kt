package com.zalririx.sdk.api.services.tracking.notification

import android.app.Notification

/**
 * Implemented by an app's Application to supply the notification that the tracking service shows.
 */
interface ServiceNotificationFactory {
    fun createServiceNotification(): Notification
}
