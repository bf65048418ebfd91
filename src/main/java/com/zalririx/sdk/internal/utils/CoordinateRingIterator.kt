/*
 * Flattens every ring of every feature's geometry into one point list at construction, then hands
 * the points out in order, wrapping back to the first.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection

// Cycles through the coordinates endlessly; hasNext stays true while any exist.
internal class CoordinateRingIterator(featureCollection: FeatureCollection) :
    Iterator<Coordinates> {
    private var index = 0


    /**
     * Built once, here; features with a null ringList add nothing.
     */
    private val coordinates: List<Coordinates> =
        featureCollection.features.flatMap { it.geometry.ringList ?: listOf() }
            .flatten()

    override fun next(): Coordinates {
        val next = coordinates[index]
        // The modulo wraps the index: with 3 points it runs 0, 1, 2, 0, 1, …
        index = (index + 1) % coordinates.count()
        return next
    }

    override fun hasNext(): Boolean {
        return coordinates.isNotEmpty()
    }

}
