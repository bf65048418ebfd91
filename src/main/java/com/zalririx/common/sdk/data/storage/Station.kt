/*
 * Serializable station record holding an identifier, a name, a position and its set of
 * communities.
 */
package com.zalririx.common.sdk.data.storage

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Station(
    val id: StationId,
    val name: String,
    val position: GeoPosition,
    val communities: Set<Community>
)
