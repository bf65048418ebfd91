/*
 * Holds a segment as the line latitude = slope·longitude + intercept, which Polygon2 uses to find
 * where a ray crosses its edges.
 */
package com.zalririx.sdk.internal.services.community.geometry

/**
 * A line segment between two points, with its slope and intercept.
 */
internal class LineSegment(val start: Point, private val end: Point) {

    val slope: Double
    val intercept: Double
    val vertical: Boolean

    /**
     * Equal longitudes make the segment vertical, with NaN slope and intercept, so callers must
     * branch on vertical. For example, (0,0)-(2,4) gives slope 2 and intercept 0.
     */
    init {
        if (end.longitude - start.longitude == 0.0) {
            slope = Double.NaN
            intercept = Double.NaN
            vertical = true
        } else {
            slope = (end.latitude - start.latitude) / (end.longitude - start.longitude)
            intercept = start.latitude - slope * start.longitude
            vertical = false
        }
    }

    /**
     * Checks only the segment's inclusive bounding box, so this confirms a point is on the segment
     * only when that point was computed on this line.
     */
    fun contains(point: Point): Boolean {
        val maxX: Double
        val minX: Double
        val maxY: Double
        val minY: Double

        if (start.longitude > end.longitude) {
            maxX = start.longitude
            minX = end.longitude
        } else {
            maxX = end.longitude
            minX = start.longitude
        }
        if (start.latitude > end.latitude) {
            maxY = start.latitude
            minY = end.latitude
        } else {
            maxY = end.latitude
            minY = start.latitude
        }
        return minX <= point.longitude && point.longitude <= maxX
                && minY <= point.latitude && point.latitude <= maxY
    }

    override fun toString(): String {
        return "$start-$end"
    }
}
