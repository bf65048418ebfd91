package com.zalririx.sdk.internal.adapters.json.pass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.calsara.CkmNumber
import com.zalririx.sdk.api.domains.pass.calsara.CalsaRaTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import kotlinx.serialization.Contextual

/**
 * CalsaRa pass data. If no tariffId is given, it defaults to the fixed T-CH-calsara tariff. If
 * travelcards are left out, they are null, not an empty list.
 */
@Serializable
@SerialName("calsaRa")
internal data class CalsaRaRest(
    val ckmNumber: CkmNumber?,
    @SerialName("subscriptions")
    val travelcards: List<CalsaRaTravelcard>? = null,
    override val id: String?,
    @Contextual override val tariffId: TariffId = TariffId.create("T-CH-calsara"),
    override val classLevel: ClassLevel?,
    @Serializable(with = InstantMillisSerializer::class)
    override val validFrom: Instant?,
    @Serializable(with = InstantMillisSerializer::class)
    override val validTo: Instant?,
    @Serializable(with = InstantMillisSerializer::class)
    override val createdAt: Instant?,
) : PassRest
