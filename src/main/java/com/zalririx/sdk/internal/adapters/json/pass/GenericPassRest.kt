/*
 * Declares the pass kind tagged "generic" in PassRest JSON. Every field except tariffId defaults
 * to null, so the smallest valid object needs only the type and tariffId. The timestamps are read
 * and written through InstantMillisSerializer.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only tariffId is required in JSON, and it is read as a contextual TariffId. metaId and
 * displayName are this kind's own optional fields, on top of the shared PassRest ones.
 */
@Serializable
@SerialName("generic")
internal data class GenericPassRest(
    override val id: String? = null,
    @Contextual override val tariffId: TariffId,
    override val classLevel: ClassLevel? = null,
    @Serializable(with = InstantMillisSerializer::class)
    override val validFrom: Instant? = null,
    @Serializable(with = InstantMillisSerializer::class)
    override val validTo: Instant? = null,
    @Serializable(with = InstantMillisSerializer::class)
    override val createdAt: Instant? = null,
    val metaId: String? = null,
    val displayName: String? = null,
) : PassRest
