/*
 * Converts a ConnectivityInput into a ConnectivityEvent: it translates the connection type and
 * radio technology one-for-one, copies availability and operator fields unchanged, and stamps the
 * result with the supplied server clock time.
 */
package com.zalririx.sdk.internal.domains.events.mapper

import com.zalririx.sdk.internal.ConnectionType
import com.zalririx.sdk.internal.ConnectivityInput
import com.zalririx.sdk.internal.EventTime
import com.zalririx.sdk.internal.RadioTechnology
import com.zalririx.sdk.internal.domains.ConnectivityEvent

object ConnectivityMapper {
    /**
     * serverClockTime becomes the event's iot field; nothing from the input sets it.
     */
    fun map(event: ConnectivityInput, serverClockTime: EventTime): ConnectivityEvent =
        ConnectivityEvent(
            connection = when (event.connection) {
                ConnectionType.NONE -> ConnectivityEvent.Connection.none
                ConnectionType.CELLULAR -> ConnectivityEvent.Connection.cellular
                ConnectionType.WIFI -> ConnectivityEvent.Connection.wifi
                ConnectionType.OTHER -> ConnectivityEvent.Connection.other
            },
            isAvailable = event.isAvailable,
            radioAccessTechnology = when (event.radioAccessTechnology) {
                RadioTechnology.RAT_5G -> ConnectivityEvent.RadioAccessTechnology.rat_5g
                RadioTechnology.RAT_4G -> ConnectivityEvent.RadioAccessTechnology.rat_4g
                RadioTechnology.RAT_3G -> ConnectivityEvent.RadioAccessTechnology.rat_3g
                RadioTechnology.RAT_2G -> ConnectivityEvent.RadioAccessTechnology.rat_2g
                RadioTechnology.NONE -> ConnectivityEvent.RadioAccessTechnology.none
                RadioTechnology.UNKNOWN -> ConnectivityEvent.RadioAccessTechnology.unknown
            },
            operatorName = event.operatorName,
            operatorCode = event.operatorCode,
            iot = serverClockTime
        )
}
