package com.zalririx.sdk.internal.services.community.geometry

/**
 * A point in the plane, longitude as x and latitude as y.
 */
internal class Point(val longitude: Double, val latitude: Double) {
    override fun toString(): String {
        // Uses the default locale and six decimals, e.g. (8.540000,47.370000). Some locales print
        // commas instead of points.
        return String.format("(%f,%f)", longitude, latitude)
    }
}
