/*
 * Stores an accepted version along with its md5 and the time it was accepted, using
 * InstantMillisSerializer for that time and the names acceptedAt, version and md5. With the
 * constructor private, code outside the class goes through create, while deserialization sets the
 * fields directly.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AcceptedPp private constructor(
    @SerialName("acceptedAt")
    @Serializable(InstantMillisSerializer::class)
    val acceptedAt: Instant,
    @SerialName("version")
    val version: String,
    @SerialName("md5")
    val md5: String,
) {
    fun acceptedAt(): Instant = acceptedAt

    fun version(): String = version

    fun md5(): String = md5

    companion object {
        /**
         * JvmStatic exposes create to Java as AcceptedPp.create.
         */
        @JvmStatic
        fun create(
            acceptedAt: Instant,
            version: String,
            md5: String,
        ) = AcceptedPp(
            acceptedAt = acceptedAt,
            version = version,
            md5 = md5,
        )
    }
}
