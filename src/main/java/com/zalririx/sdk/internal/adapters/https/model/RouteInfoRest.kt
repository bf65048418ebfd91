package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.journey.v3.RouteInfo
import kotlinx.serialization.Serializable

/**
 * The route of a public transport leg: its name and its GTFS route type ("0" tram, "3" bus, ...).
 */
@Serializable
@Keep
internal data class RouteInfoRest(
    @Keep override val name: String,
    @Keep override val gtfsType: String,
) : RouteInfo
