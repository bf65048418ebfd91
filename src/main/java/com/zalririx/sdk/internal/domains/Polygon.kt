/*
 * Serializable polygon: a list of rings, each a list of coordinates, with "type" defaulting to
 * "Polygon".
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Polygon(

    @SerialName("coordinates")
    val ringList: List<List<Coordinates>>?,

    @SerialName("type")
    val type: String = "Polygon"

)
