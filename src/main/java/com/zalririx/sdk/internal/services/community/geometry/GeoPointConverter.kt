package com.zalririx.sdk.internal.services.community.geometry

import com.zalririx.sdk.api.domains.GeoJsonPoint

/**
 * To convert a GeoJsonPoint to GeoPoint to be used in the geometry algorithms
 */
internal object GeoPointConverter {

    @JvmStatic
    fun toGeoPoint(geoJson: GeoJsonPoint): GeoPoint {
        // GeoJSON positions are ordered longitude first, then latitude.
        val longitude = geoJson.coordinates()[0]
        val latitude = geoJson.coordinates()[1]

        return GeoPoint(
            Longitude(longitude),
            Latitude(latitude)
        )
    }
}
