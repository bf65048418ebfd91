/*
 * Implements the status fetch with a Retrofit service built from the supplied Retrofit instance;
 * the service issues a GET for the tracker's status and returns the decoded body. The nested
 * serializable class carries a status payload, uses custom serializers for its time, duration and
 * tracker id fields, and compares by all five fields.
 */
package com.zalririx.sdk.internal.services.beout

import retrofit2.Retrofit
import retrofit2.http.Path
import retrofit2.http.GET
import kotlinx.serialization.Serializable
import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.utils.DurationSerializer
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import com.zalririx.sdk.internal.utils.TrackerIdSerializer

class BeOutHttpAdapterImpl(authorized: Retrofit) : BeOutHttpAdapter {

    interface BeOutStatusApi {

        /**
         * The trackerId argument fills the {trackerId} path segment, which Retrofit URL-encodes by
         * default; a non-2xx response makes the suspend call throw instead of return.
         */
        @GET("v2/trackers/{trackerId}/beOutStatus")
        suspend fun fetchStatus(
            @Path("trackerId") trackerId: String,
        ): com.zalririx.sdk.internal.services.beout.BeOutStatusRest

    }

    /**
     * Created once per adapter, so every later call reuses the same service proxy.
     */
    private val api: BeOutStatusApi = authorized.create(BeOutStatusApi::class.java)

    /**
     * The fully qualified name resolves to the package-level BeOutStatusRest, not to the class of
     * the same name nested below.
     */
    override suspend fun fetchStatus(trackerId: String): com.zalririx.sdk.internal.services.beout.BeOutStatusRest {
        return api.fetchStatus(trackerId)
    }

    @Serializable
    class BeOutStatusRest(
        @Keep
        override val status: BeOutInOutStatus,
        @Keep
        @Serializable(with = InstantMillisSerializer::class)
        override val updatedAt: Instant,
        @Keep
        @Serializable(with = DurationSerializer::class)
        override val countdownDuration: Duration,
        @Keep
        @Serializable(with = TrackerIdSerializer::class)
        override val trackerId: TrackerId,
        @Keep
        override val userId: String,
    ) : BeOutNotificationPayload {

        /**
         * Two instances are equal only when status, time, duration, tracker id and user id all
         * match.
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
            // Combines field hashes with multiplier 31 over the same fields equals checks, so
            // equal instances get equal hashes.
            var result = status.hashCode()
            result = 31 * result + updatedAt.hashCode()
            result = 31 * result + countdownDuration.hashCode()
            result = 31 * result + trackerId.hashCode()
            result = 31 * result + userId.hashCode()
            return result
        }

        override fun toString(): String {
            return "BeOutStatusRest(" +
                "status=$status, " +
                "updatedAt=$updatedAt, " +
                "countdownDuration=$countdownDuration, " +
                "trackerId=$trackerId, " +
                "userId=$userId" +
                ")"
        }
    }

}
