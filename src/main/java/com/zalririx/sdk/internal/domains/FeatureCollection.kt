package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.utils.CoordinateRingIterator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A GeoJSON feature collection of polygons, such as a community's extent; type defaults to
 * "FeatureCollection".
 */
@Serializable
internal data class FeatureCollection(
    @SerialName("features")
    val features: List<Feature>,
    @SerialName("type")
    val type: String = "FeatureCollection"
) {
    /** Whether the collection holds any feature at all. */
    fun hasFeatures(): Boolean = features.isNotEmpty()

    /** The coordinates of every ring of every feature, in file order and round again (the fake positions' path). */
    fun iterator(): Iterator<Coordinates> = CoordinateRingIterator(this)
}
