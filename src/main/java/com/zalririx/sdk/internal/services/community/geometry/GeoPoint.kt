package com.zalririx.sdk.internal.services.community.geometry

/**
 * Representation of a point given by longitude and latitude
 */
internal data class GeoPoint(
    val longitude: Longitude,
    val latitude: Latitude
)
