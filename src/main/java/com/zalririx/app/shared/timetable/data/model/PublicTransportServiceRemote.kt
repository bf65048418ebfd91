/*
 * Names a service and its optional destination. A missing ptMode decodes as UNKNOWN.
 */
package com.zalririx.app.shared.timetable.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PublicTransportServiceRemote(
    val name: String,
    val destination: String? = null,
    val ptMode: PublicTransportModeRemote = PublicTransportModeRemote.UNKNOWN,
)
