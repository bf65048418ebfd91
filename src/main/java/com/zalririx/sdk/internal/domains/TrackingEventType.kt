/*
 * Lists the kinds of tracking event, each with the name kotlinx.serialization writes and reads in
 * place of the Kotlin constant, such as "ticketClosed" for TICKET_CLOSED. Renaming a constant
 * keeps the serialized form, but changing a SerialName does not.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName

public enum class TrackingEventType {
    @SerialName("position")
    POSITION,


    @SerialName("activity")
    ACTIVITY,


    @SerialName("warning")
    WARNING,


    @SerialName("checkout")
    CHECKOUT,


    @SerialName("closed")
    CLOSED,


    @SerialName("ticketClosed")
    TICKET_CLOSED,


    @SerialName("ticketOpened")
    TICKET_OPENED,


    @SerialName("syncFailure")
    SYNC_FAILURE,


    @SerialName("power")
    POWER,


    @SerialName("connectivity")
    CONNECTIVITY,


    @SerialName("heartbeat")
    HEARTBEAT,


    @SerialName("lifeCycle")
    LIFE_CYCLE,


    @SerialName("clockInfo")
    CLOCK_INFO,


    @SerialName("beaconScan")
    BEACON_SCAN,


    @SerialName("data")
    DATA
}
