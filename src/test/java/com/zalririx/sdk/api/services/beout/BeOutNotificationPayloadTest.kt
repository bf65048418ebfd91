/*
 * Checks BeOutNotificationPayload.from, which turns a push's flat string map into a typed payload,
 * or gives null when any field is missing or cannot be read.
 */
package com.zalririx.sdk.api.services.beout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BeOutNotificationPayloadTest {
    /**
     * Every value arrives as a string: updatedAt is read as epoch milliseconds and
     * countdownDuration as a length in milliseconds, as the asserts below show.
     */
    private val data = mapOf(
        "status" to "out",
        "updatedAt" to "1700000000000",
        "countdownDuration" to "90000",
        "trackerId" to "tracker-1",
        "userId" to "user-1",
    )

    @Test
    fun aCompletePushBecomesAPayload() {
        val payload = BeOutNotificationPayload.from(data)!!
        assertEquals(BeOutInOutStatus.out, payload.status)
        assertEquals(1700000000000L, payload.updatedAt.toEpochMilli())
        assertEquals(90_000L, payload.countdownDuration.toMillis())
        assertEquals("tracker-1", payload.trackerId.value())
        assertEquals("user-1", payload.userId)
    }

    @Test
    fun aMissingOrUnreadableFieldGivesNoPayload() {
        // Map minus a key drops a field and map plus a pair replaces one value, so each case
        // breaks exactly one field: a missing one, an unparsable time, an unknown status.
        assertNull(BeOutNotificationPayload.from(data - "userId"))
        assertNull(BeOutNotificationPayload.from(data + ("updatedAt" to "yesterday")))
        assertNull(BeOutNotificationPayload.from(data + ("status" to "sideways")))
    }
}
