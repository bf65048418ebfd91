/*
 * Pairs a money amount and optional currency with already formatted display text.
 */
package com.zalririx.common.domain.model

data class MgmCampaignAmount(
    val amount: Money,
    val currency: CurrencyId?,
    val moneyFormattedString: String
)
