/*
 * Builds a region with holes from the first feature's ring list and tests whether a geographic
 * point falls inside it. The first ring becomes the outer boundary and the remaining rings become
 * holes. Each ring is converted to a Polygon2, with longitude as x and latitude as y.
 */
package com.zalririx.sdk.internal.services.community.geometry

import android.util.Log
import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection

/**
 * Representation of a polygon with holes
 */
internal data class Area(val polygons: HttpCallResult.PolygonWithHoles) {

    companion object {
        /**
         * Returns null in three cases: there are no features, the ring list is empty, or any
         * conversion throws, such as a ring of fewer than three points, which Polygon2.Builder
         * rejects. For example, rings [A, B, C] give outer A and holes [B, C].
         */
        fun fromFeatureCollection(featureCollection: FeatureCollection): Area? {
            return try {
                val geoJsonPolygons = featureCollection.features
                    .firstOrNull()
                    ?.geometry
                    ?.ringList
                geoJsonPolygons
                    ?.map { ring ->
                        toPolygon(ring)
                    }?.takeIf {
                        it.isNotEmpty()
                    }
                    ?.let {
                        Area(
                            HttpCallResult.PolygonWithHoles(
                                it[0],
                                it.drop(1)
                            )
                        )
                    }
            } catch (ex: java.lang.Exception) {
                Log.d("Area", "failed conversion to area", ex)
                null
            }
        }

        private fun toPolygon(ring: List<Coordinates>): Polygon2 {
            val builder = Polygon2.newBuilder()
            ring.forEach { coordinates ->
                builder.addPoint(
                    toPoint(coordinates)
                )
            }
            return builder.build()
        }

        private fun toPoint(coordinates: Coordinates): Point {
            return Point(
                coordinates.longitude,
                coordinates.latitude
            )
        }
    }

    fun contains(geoPoint: GeoPoint): Boolean {
        val toPoint = toPoint(geoPoint)

        // The outer test runs first, and a point inside any hole counts as outside the area.
        if (!polygons.outer.contains(toPoint)) {
            return false
        }
        return polygons.holes.none { hole -> hole.contains(toPoint) }
    }

    private fun toPoint(geoPoint: GeoPoint): Point {
        return Point(
            geoPoint.longitude.value,
            geoPoint.latitude.value
        )
    }
}
