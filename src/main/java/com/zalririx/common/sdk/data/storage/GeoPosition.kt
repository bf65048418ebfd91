/*
 * Latitude and longitude pair, serializable and kept from code shrinking.
 */
package com.zalririx.common.sdk.data.storage

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GeoPosition(
    val latitude: Double,
    val longitude: Double
)
