/*
 * Decodes a traveller's vvvCard pass and serves it through VvvCardPassInfo. Fields the server
 * leaves out fall back to their defaults: isMaximo becomes false, zones an empty list and
 * userImageId null.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.VvvCardPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.pass.zone.Zone
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The vvvCard pass of a traveller; "vvvCard" is its polymorphic type value.
 */
@Serializable
@SerialName("vvvCard")
internal data class VvvCardPassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("isMaximo")
    override val isMaximo: Boolean = false,
    @SerialName("zones")
    val zones: List<@Contextual Zone> = emptyList(),
    @SerialName("userImageId")
    val userImageId: String? = null,
) : VvvCardPassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    /**
     * Empty, never null, when the server sends no zones; each zone was decoded by the contextual
     * serializer for Zone.
     */
    override fun zones(): List<Zone> = zones

    /**
     * Null when the server sends no user image id.
     */
    override fun userImageId(): String? = userImageId
}
