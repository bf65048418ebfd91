package com.zalririx.sdk.internal.adapters.json.pass

import ak.p_2
import ak.q_2
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.calsara.CkmNumber
import com.zalririx.sdk.api.domains.pass.calsara.CalsaRaTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.utils.InstantMillisSerializer

/**
 * CalsaRa pass data. If no tariffId is given, it defaults to the fixed T-CH-calsara tariff. If
 * travelcards are left out, they are null, not an empty list.
 */
@q_2
@p_2("calsaRa")
internal data class CalsaRaRest(
    val ckmNumber: CkmNumber?,
    @p_2("subscriptions")
    val travelcards: List<CalsaRaTravelcard>? = null,
    override val id: String?,
    override val tariffId: TariffId = TariffId.create("T-CH-calsara"),
    override val classLevel: ClassLevel?,
    @q_2(with = InstantMillisSerializer::class)
    override val validFrom: Instant?,
    @q_2(with = InstantMillisSerializer::class)
    override val validTo: Instant?,
    @q_2(with = InstantMillisSerializer::class)
    override val createdAt: Instant?,
) : PassRest
