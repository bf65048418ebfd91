/*
 * Implements the BeOut status port with Retrofit. The constructor creates a BeOutStatusApi proxy
 * from the Retrofit instance it is given. Each getBeOutStatus call suspends on a GET to
 * v2/trackers/{trackerId}/beOutStatus. The JSON body is decoded into BeOutStatusRest, which
 * already implements BeOutNotificationPayload, so it is returned as is. Instants, durations and
 * tracker ids use the custom serializers named on their fields.
 */
package com.zalririx.sdk.internal.services.beout

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.utils.DurationSerializer
import com.zalririx.sdk.internal.utils.InstantSerializer
import com.zalririx.sdk.internal.utils.TrackerIdSerializer

import kotlinx.serialization.Serializable

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

internal class BeOutServicePortImpl(authorized: Retrofit) : BeOutServicePort {

    /**
     * Retrofit generates the implementation and places the tracker id into the URL as a path
     * segment.
     */
    interface BeOutStatusApi {
        @GET("v2/trackers/{trackerId}/beOutStatus")
        suspend fun getBeOutStatus(@Path("trackerId") trackerId: String): BeOutStatusRest
    }

    /**
     * Decoded by kotlinx.serialization. The three non-primitive domain types use the serializer
     * named on each field, and status and userId use their default serializers.
     */
    @Serializable
    class BeOutStatusRest(
        @Keep
        override val status: BeOutInOutStatus,
        @Keep
        @Serializable(with = InstantSerializer::class)
        override val updatedAt: Instant,
        @Keep
        @Serializable(with = DurationSerializer::class)
        override val countdownDuration: Duration,
        @Keep
        @Serializable(with = TrackerIdSerializer::class)
        override val trackerId: TrackerId,
        @Keep
        override val userId: String
    ) : BeOutNotificationPayload {

        /**
         * Two payloads are equal only when all five fields match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BeOutStatusRest) return false

            if (status != other.status) return false
            if (updatedAt != other.updatedAt) return false
            if (countdownDuration != other.countdownDuration) return false
            if (trackerId != other.trackerId) return false
            if (userId != other.userId) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds the fields in declaration order with the usual multiplier of 31, starting from
            // status and ending with userId.
            return (((status.hashCode() * 31 + updatedAt.hashCode()) * 31 + countdownDuration.hashCode()) *
                31 + trackerId.hashCode()) * 31 + userId.hashCode()
        }

        override fun toString(): String {
            return "BeOutStatusRest(status=$status, updatedAt=$updatedAt, countdownDuration=" +
                "$countdownDuration, trackerId=$trackerId, userId=$userId)"
        }
    }

    private val api: BeOutStatusApi

    init {
        // The proxy is created once here and reused for every call on this instance.
        api = authorized.create(BeOutStatusApi::class.java)
    }

    /**
     * Failures are not caught here. Retrofit suspend calls throw on network errors and non-2xx
     * responses, so these reach the caller as exceptions.
     */
    override suspend fun getBeOutStatus(trackerId: String): BeOutNotificationPayload {
        return api.getBeOutStatus(trackerId)
    }
}
