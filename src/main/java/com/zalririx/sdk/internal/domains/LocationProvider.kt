package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a position came from, as far as the SDK can tell.
 */
@Serializable
enum class LocationProvider {
    @SerialName("googleMapsApi") GOOGLE_MAPS_API,
    @SerialName("mock") MOCK,
    @SerialName("unknown") UNKNOWN,
}
