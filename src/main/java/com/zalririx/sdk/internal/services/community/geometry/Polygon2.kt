/*
 * Decides whether a point is inside a polygon by even-odd ray casting. The Builder takes points in
 * ring order, widens a bounding box, and joins each point to the previous one. build then adds the
 * closing edge from the last point to the first. contains rejects points outside the box, then
 * counts how many edges are crossed by a segment that runs from just left of the box's lower-left
 * corner to the point.
 */
package com.zalririx.sdk.internal.services.community.geometry

/**
 * A polygon that tests point containment by counting edge crossings of a ray.
 */
internal class Polygon2 private constructor(
    private val edges: List<LineSegment>,
    private val boundingBox: BoundingBox
) {

    fun contains(point: Point): Boolean {
        // No overlap with bounding box.
        if (!isInBoundingBox(point)) return false

        // Count the edges crossed by a ray from just outside the bounding box to the point.
        val ray = rayTo(point)
        // Each edge is tested on its own, so a crossing at a vertex shared by two edges is counted
        // by both.
        val count = edges.count { intersects(ray, it) }

        // An odd count means inside. Entering a convex polygon crosses one edge, while a point in
        // a concave notch is reached after entering and leaving, giving 2, which means outside.
        return count % 2 != 0
    }

    private fun intersects(ray: LineSegment, edge: LineSegment): Boolean {
        val intersection: Point

        if (!ray.vertical && !edge.vertical) {
            // Solving ray.slope·x + ray.intercept = edge.slope·x + edge.intercept gives x. Equal
            // slopes mean the lines are parallel or collinear, and that case counts as no
            // crossing.
            val den = ray.slope - edge.slope
            if (den == 0.0) {
                return false // Parallel.
            }
            // Check for edge intersection.
            val num = edge.intercept - ray.intercept
            val xIntersect = num / den
            intersection = Point(xIntersect, edge.slope * xIntersect + edge.intercept)
        } else if (ray.vertical && !edge.vertical) {
            // Ray is vertical, edge is not.
            intersection = Point(ray.start.longitude, edge.slope * ray.start.longitude + edge.intercept)
        } else if (!ray.vertical && edge.vertical) {
            // Edge is vertical, ray is not.
            intersection = Point(edge.start.longitude, ray.slope * edge.start.longitude + ray.intercept)
        } else {
            return false // Both must be vertical.
        }

        // The intersection lies on both infinite lines, so the two box checks confirm it falls
        // within both segments.
        return edge.contains(intersection) && ray.contains(intersection)
    }

    private fun rayTo(point: Point): LineSegment {
        // Travel one ten-millionth of the x distance.
        val epsilon = (boundingBox.maxLongitude - boundingBox.minLongitude) / 10000000.0
        val newStart = Point(boundingBox.minLongitude - epsilon, boundingBox.minLatitude)
        return LineSegment(newStart, point)
    }

    private fun isInBoundingBox(p: Point): Boolean {
        return !(p.longitude < boundingBox.minLongitude) && !(p.longitude > boundingBox.maxLongitude) &&
                !(p.latitude < boundingBox.minLatitude) && !(p.latitude > boundingBox.maxLatitude)
    }

    /**
     * Collects the points of a polygon and builds its edges; the closing edge is added on build.
     */
    class Builder {
        private var points: ArrayList<Point> = ArrayList()
        private val edges: ArrayList<LineSegment> = ArrayList()
        private lateinit var boundingBox: BoundingBox
        private var first = true
        private var cleared = false

        private fun updateBounds(p: Point) {
            if (first) {
                boundingBox = BoundingBox()
                boundingBox.maxLongitude = p.longitude
                boundingBox.minLongitude = p.longitude
                boundingBox.maxLatitude = p.latitude
                boundingBox.minLatitude = p.latitude
                first = false
                return
            }

            // else-if is enough because after the first point min equals max, so no value can both
            // exceed max and fall below min.
            if (p.longitude > boundingBox.maxLongitude) {
                boundingBox.maxLongitude = p.longitude
            } else if (p.longitude < boundingBox.minLongitude) {
                boundingBox.minLongitude = p.longitude
            }

            if (p.latitude > boundingBox.maxLatitude) {
                boundingBox.maxLatitude = p.latitude
            } else if (p.latitude < boundingBox.minLatitude) {
                boundingBox.minLatitude = p.latitude
            }
        }

        fun addPoint(p: Point): Builder {
            if (cleared) {
                points = ArrayList()
                cleared = false
            }

            updateBounds(p)
            points.add(p)
            if (points.size > 1) {
                // Each point is joined to the previous one, so callers must add the points in ring
                // order.
                edges.add(LineSegment(points[points.size - 2], p))
            }
            return this
        }

        fun build(): Polygon2 {
            validate()
            if (!cleared) {
                edges.add(LineSegment(points[points.size - 1], points[0]))
            }
            return Polygon2(edges, boundingBox)
        }

        private fun validate() {
            if (points.size < 3) {
                throw RuntimeException("Polygon must have at least 3 points")
            }
        }
    }

    private class BoundingBox {
        var maxLongitude = Double.NEGATIVE_INFINITY
        var minLongitude = Double.NEGATIVE_INFINITY
        var maxLatitude = Double.NEGATIVE_INFINITY
        var minLatitude = Double.NEGATIVE_INFINITY
    }

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
