/*
 * Serializable list of beacon UUIDs, which need a contextual serializer registered in the Json
 * used.
 */
package com.zalririx.sdk.internal.domains

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StationLookupConfiguration(

    @SerialName("beaconUuids")
    val beaconUuids: List<@Contextual UUID>?

)
