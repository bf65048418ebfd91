/*
 * Decodes a fare zone from server JSON and returns its id and name unchanged through Zone.
 */
package com.zalririx.sdk.internal.domains.pass.zone

import com.zalririx.sdk.api.domains.pass.zone.Zone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A fare zone, by id and name.
 */
@Serializable
internal data class ZoneRest(
    @SerialName("id")
    val id: String,
    @SerialName("name")
    val name: String,
) : Zone {
    override fun id(): String = id

    override fun name(): String = name
}
