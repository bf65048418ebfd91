/*
 * Plain station record with id, name, GeoLocation and a list of community strings.
 */
package com.zalririx.common.sdk.domain.model

import androidx.annotation.Keep

@Keep
data class StationResponse(
        val id: String,
        val name: String,
        val location: GeoLocation,
        val communities: List<String>
)
