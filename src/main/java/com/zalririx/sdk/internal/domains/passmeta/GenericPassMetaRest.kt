/*
 * Decodes what a tariff offers for a generic pass and serves it through GenericPassMeta with no
 * conversion.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.GenericPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a tariff offers for a generic pass; "generic" is its polymorphic type value.
 */
@Serializable
@SerialName("generic")
internal data class GenericPassMetaRest(
    @SerialName("id")
    val id: String,
    @SerialName("displayName")
    val displayName: String,
    @SerialName("hasFirstClass")
    val hasFirstClass: Boolean,
    @SerialName("hasSecondClass")
    val hasSecondClass: Boolean,
    @SerialName("hasValidTo")
    val hasValidTo: Boolean,
) : GenericPassMeta {
    /**
     * A required key; since no field here has a default, decoding fails if the server omits any of
     * them.
     */
    override fun id(): String = id

    override fun displayName(): String = displayName

    /**
     * The two class flags are independent: both may be true, or both false, as the server sends
     * them.
     */
    override fun hasFirstClass(): Boolean = hasFirstClass

    override fun hasSecondClass(): Boolean = hasSecondClass

    override fun hasValidTo(): Boolean = hasValidTo
}
