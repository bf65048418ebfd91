/*
 * Declares a suspending status fetch keyed by tracker id, and a value type whose identity is its
 * single planned time.
 */
package com.zalririx.sdk.internal.services.beout

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant

interface BeOutHttpAdapter {

    suspend fun fetchStatus(trackerId: String): BeOutStatusRest

    class BeOutStatus {

        /**
         * The lateinit field throws if read before it is set, so hashCode, toString and equals
         * against another BeOutStatus all throw on an instance where it was never set.
         */
        @Keep
        private lateinit var beOutPlannedTime: Instant

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BeOutStatus) return false

            if (beOutPlannedTime != other.beOutPlannedTime) return false

            return true
        }

        override fun hashCode(): Int {
            return beOutPlannedTime.hashCode()
        }

        override fun toString(): String {
            return "BeOutStatus(beOutPlannedTime=$beOutPlannedTime)"
        }
    }
}
