/*
 * Lists event sources, each serialized as its lowercase string. decode and encode convert loosely
 * typed values to and from these constants.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TrackingEventSourceRest (val value: kotlin.String) {

    @SerialName(value = "app") APP("app"),

    @SerialName(value = "user") USER("user"),

    @SerialName(value = "jm") JM("jm"),

    @SerialName(value = "system") SYSTEM("system");

    override fun toString(): kotlin.String = value

    companion object {
        fun decode(data: kotlin.Any?): TrackingEventSourceRest? {
            if (data == null) return null
            val normalized = data.toString().lowercase()
            // Matches either the constant itself or any value whose text equals a constant's value
            // case-insensitively, so "USER" gives USER. Anything else gives null.
            return entries.firstOrNull { data === it || normalized == it.toString().lowercase() }
        }

        fun encode(data: kotlin.Any?): kotlin.String? = if (data is TrackingEventSourceRest) data.toString() else null
    }
}
