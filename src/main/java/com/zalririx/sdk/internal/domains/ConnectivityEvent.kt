/*
 * Models one connectivity snapshot as a serializable tracking event: connection kind, flight mode,
 * radio access technology, and the mobile country and network codes, with source and timestamp
 * passed up to TrackingEvent. The two nested enums carry the JSON spellings of their values, and
 * Connection also reports whether a kind counts as connected. Equality and hashing use only the
 * five fields declared here, so they ignore source and timestamp.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime

@SerialName("connectivity")
@Serializable
class ConnectivityEvent : TrackingEvent {

    @SerialName("connection")
    val connection: Connection?

    @SerialName("flightMode")
    val flightMode: Boolean

    @SerialName("radioAccessTechnology")
    val radioAccessTechnology: RadioAccessTechnology?

    @SerialName("mobileCountryCode")
    val mobileCountryCode: String?

    @SerialName("mobileNetworkCode")
    val mobileNetworkCode: String?

    // source and timestamp are handed to TrackingEvent, which keeps them
    constructor(
        connection: Connection?,
        flightMode: Boolean,
        radioAccessTechnology: RadioAccessTechnology?,
        mobileCountryCode: String?,
        mobileNetworkCode: String?,
        source: TrackingEventSource,
        timestamp: ServerClockTime
    ) : super(source, timestamp) {
        this.connection = connection
        this.flightMode = flightMode
        this.radioAccessTechnology = radioAccessTechnology
        this.mobileCountryCode = mobileCountryCode
        this.mobileNetworkCode = mobileNetworkCode
    }

    @Serializable
    enum class RadioAccessTechnology {
        /**
         * Constants are written and read by their serial names, so rat_5g appears as "5G" in JSON.
         */
        @SerialName("5G")
        rat_5g,

        @SerialName("4G")
        rat_4g,

        @SerialName("3G")
        rat_3g,

        @SerialName("2G")
        rat_2g,

        @SerialName("none")
        none,

        @SerialName("unknown")
        unknown
    }

    @Serializable
    enum class Connection {

        @SerialName("none")
        none,

        @SerialName("cellular")
        cellular,

        @SerialName("wifi")
        wifi,

        @SerialName("other")
        other;

        /**
         * The when has no else branch, so adding a Connection constant fails to compile until it
         * is mapped here; only none counts as no connection.
         */
        fun hasConnection() =
            when (this) {
                none -> false
                cellular -> true
                wifi -> true
                other -> true
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // source and timestamp are not compared, so two snapshots of the same network state taken
        // at different times are equal.
        when (other) {
            is ConnectivityEvent -> {
                if (flightMode != other.flightMode) return false
                if (connection != other.connection) return false
                if (radioAccessTechnology != other.radioAccessTechnology) return false
                if (mobileCountryCode != other.mobileCountryCode) return false
                if (mobileNetworkCode != other.mobileNetworkCode) return false
            }
            else -> return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Folds the same five fields as equals with multiplier 31, counting null as 0; for
        // example, all nullable fields null with flightMode true gives 1, 31, 961, then 29791.
        var result = connection?.hashCode() ?: 0
        result = 31 * result + (if (flightMode) 1 else 0)
        result = 31 * result + (radioAccessTechnology?.hashCode() ?: 0)
        result = 31 * result + (mobileCountryCode?.hashCode() ?: 0)
        result = 31 * result + (mobileNetworkCode?.hashCode() ?: 0)
        return result
    }
}
