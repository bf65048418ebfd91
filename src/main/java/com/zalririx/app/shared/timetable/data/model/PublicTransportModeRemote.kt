/*
 * Lists transport modes, each mapped to the exact string used in serialized data.
 */
package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PublicTransportModeRemote {
    @SerialName("air")
    AIR,

    @SerialName("bus")
    BUS,

    @SerialName("metro")
    METRO,

    @SerialName("rail")
    RAIL,

    @SerialName("trolleyBus")
    TROLLEY_BUS,

    @SerialName("tram")
    TRAM,

    @SerialName("water")
    WATER,

    @SerialName("cableway")
    CABLEWAY,

    @SerialName("funicular")
    FUNICULAR,

    @SerialName("lift")
    LIFT,

    @SerialName("other")
    OTHER,

    /**
     * UNKNOWN has no SerialName, so it serializes under its own name. It is the default ptMode for
     * services whose input omits that field.
     */
    UNKNOWN;
}
