/*
 * Groups six configuration sections into one internal response. Every property is non-null with no
 * default, so kotlinx.serialization fails decoding when any section is missing.
 */
package com.zalririx.viewconfiguration.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ViewConfigurationResponse(
    val dateOfBirthConfiguration: DateOfBirthConfiguration,
    val legalConfiguration: LegalConfiguration,
    val marketingConfiguration: MarketingConfiguration,
    val paymentConfiguration: PaymentConfiguration,
    val notificationsConfiguration: NotificationsConfiguration,
    val dataRetentionConfiguration: DataRetentionConfiguration,
)
