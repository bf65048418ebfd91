package com.zalririx.sdk.api.services.beout

/**
 * Plans and performs the automatic check-out (be-out) of a tracker, driven by the server's pushes.
 */
interface BeOutService {
    val beOutState: BeOutState

    fun handleNotification(payload: BeOutNotificationPayload)

    fun registerBeOutServiceListener(listener: BeOutServiceListener)

    fun unregisterBeOutServiceListener(listener: BeOutServiceListener)
}
