/*
 * Parses a string map, such as push notification data, into a BeOutNotificationPayload backed by
 * BeOutStatusRest. It returns null instead of throwing when input is missing or invalid.
 */
package com.zalririx.sdk.api.services.beout

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.beout.BeOutStatusRest
import com.zalririx.sdk.internal.utils.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant

interface BeOutNotificationPayload {
    val status: BeOutInOutStatus
    val updatedAt: Instant
    val countdownDuration: Duration
    val trackerId: TrackerId
    val userId: String

    /**
     * The empty companion lets from be declared as a companion extension, so callers write
     * BeOutNotificationPayload.from.
     */
    companion object
}

fun BeOutNotificationPayload.Companion.from(
    notificationData: Map<String, String>
): BeOutNotificationPayload? {
    return try {
        // Any missing or unparsable field yields no payload
        val status = BeOutInOutStatus.valueOf(notificationData["status"] ?: return null)
        val updatedAt = Instant.ofEpochMilli(notificationData["updatedAt"]?.toLongOrNull() ?: return null)
        val countdownDuration = Duration.ofMillis(notificationData["countdownDuration"]?.toLongOrNull() ?: return null)
        val trackerId = TrackerId.create(notificationData["trackerId"] ?: return null)
        val userId = notificationData["userId"] ?: return null
        BeOutStatusRest(status, updatedAt, countdownDuration, trackerId, userId)
    } catch (t: Exception) {
        Log.d("BeOutNotification", "Error parsing firebase payload, ${t.message}")
        null
    }
}
