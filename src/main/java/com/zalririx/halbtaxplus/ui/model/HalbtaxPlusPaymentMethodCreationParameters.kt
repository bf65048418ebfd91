/*
 * Inputs needed to create a Halbtax Plus payment method: region, token, optional business partner,
 * and expiration.
 */
package com.zalririx.halbtaxplus.ui.model

import com.zalririx.common.domain.model.RegionId

import java.time.LocalDate

internal data class HalbtaxPlusPaymentMethodCreationParameters(
    val regionId: RegionId,
    val accessToken: String,
    val businessPartner: String?,
    val expirationDate: LocalDate
)
