/*
 * Time and stop of a boarding or alighting; the platform may be null.
 */
package com.zalririx.app.shared.timetable.domain.model

data class PublicTransportEvent(
    val time: TimetableTime,
    val stop: PublicTransportStop,
    val platform: PublicTransportPlatform?,
)
