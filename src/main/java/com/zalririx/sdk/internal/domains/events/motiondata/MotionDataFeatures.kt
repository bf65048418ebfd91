/*
 * Packs computed float features, keyed by name, together with a fixed version string.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import com.zalririx.sdk.internal.services.motionData.domain.DataFeature

@Serializable @SerialName("features")
internal class MotionDataFeatures (
    @SerialName("version")
    val version: String,
    @SerialName("computedFeatures")
    val computedFeatures: Map<String, Float>,
) {
    companion object {
        const val VERSION_CODE = "0.0.5"

        /**
         * associate keeps the last value for a repeated name, so [(a,1),(a,2)] gives {a=2}. An
         * empty list gives an empty map.
         */
        fun fromDataFeatureList(dataFeatureList: List<DataFeature>): MotionDataFeatures =
            MotionDataFeatures(
                version = VERSION_CODE,
                computedFeatures = dataFeatureList.associate { it.name to it.value }
            )
    }
}
