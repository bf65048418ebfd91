package com.zalririx.common.domain.model

/**
 * This is a top-level class, separate from the CalsaRaTravelCard.Tariff card variant.
 */
public data class Tariff(
    public val id: TariffId,
    public val name: String,
    public val passMetas: List<PassMeta>
)
