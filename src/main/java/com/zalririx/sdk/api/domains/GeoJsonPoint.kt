package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.Coordinates

interface GeoJsonPoint {

    /**
     * Both factories store longitude first, as GeoJSON requires. For example, create(10.0, 50.0)
     * gives [10.0, 50.0], with 10.0 as the longitude. Swapping the arguments silently moves the
     * point.
     */
    companion object {

        /**
         * Creates a [GeoJsonPoint] from the provided [position].
         */
        @JvmStatic
        fun create(position: Coordinates): GeoJsonPoint =
            GeoJsonPointRest(doubleArrayOf(position.longitude, position.latitude))

        /**
         * Creates a [GeoJsonPoint] from the provided [longitude] and [latitude].
         */
        @JvmStatic
        fun create(longitude: Double, latitude: Double): GeoJsonPoint =
            GeoJsonPointRest(doubleArrayOf(longitude, latitude))
    }

    /**
     * Always pair of doubles: first is longitude, second is latitude.
     */
    fun coordinates(): DoubleArray
}
