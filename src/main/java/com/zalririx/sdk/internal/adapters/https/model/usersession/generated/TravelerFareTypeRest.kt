/*
 * Lists the fare types a traveler can have, each holding the lower-case wire string that both its
 * serial name and toString use.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TravelerFareTypeRest(val value: String) {
    @SerialName("full") FULL("full"),
    @SerialName("half") HALF("half"),
    @SerialName("child") CHILD("child"),
    @SerialName("youth") YOUTH("youth"),
    @SerialName("reduced") REDUCED("reduced"),
    @SerialName("senior") SENIOR("senior")
    ;

    override fun toString(): kotlin.String {
        return value
    }

    companion object {
        /**
         * Returns null for null input. Otherwise it accepts an enum instance or any value whose
         * string matches ignoring case, so "Senior" gives SENIOR and "adult" gives null.
         */
        fun decode(data: kotlin.Any?): TravelerFareTypeRest? = data?.let { input ->
            val match = input.toString().lowercase()
            entries.find { input == it || match == it.toString().lowercase() }
        }

        /**
         * Yields the wire string for an enum value and null for anything else.
         */
        fun encode(data: kotlin.Any?) = (data as? TravelerFareTypeRest)?.toString()
    }
}
