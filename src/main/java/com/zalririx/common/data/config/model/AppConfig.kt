/*
 * Carries configuration values as one immutable snapshot: personal-data requirements, receipt,
 * fare type and class level settings, companion settings, payment provider, merchant and currency.
 * Nullable fields may be null, and the Boolean flags are stored next to the values rather than
 * derived from them.
 */
package com.zalririx.common.data.config.model

import com.zalririx.common.domain.model.ClassLevelRequirement
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.CompanionsConfiguration
import com.zalririx.common.domain.model.ConfigRequirement
import com.zalririx.common.domain.model.CurrencyId
import com.zalririx.common.domain.model.DailyReceiptRequirement
import com.zalririx.common.domain.model.FareTypeRequirement
import com.zalririx.common.domain.model.MerchantId
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.common.domain.model.UserClassLevel

import com.zalririx.common.ui.model.Visibility

/**
 * Being a data class, instances compare by value and can be changed only through copy.
 */
data class AppConfig(
    val communityId: CommunityId?,
    val firstName: ConfigRequirement,
    val lastName: ConfigRequirement,
    val dateOfBirth: ConfigRequirement,
    val financeEmail: ConfigRequirement,
    val dailyReceipt: DailyReceiptRequirement,
    val fareType: FareTypeRequirement,
    val classLevel: ClassLevelRequirement,
    val showClassLevel: Boolean,
    val classLevelVisibility: Visibility,
    val zendeskDispatchKey: String?,
    val companionsConfiguration: CompanionsConfiguration?,
    val hasPaymentProvider: Boolean,
    val paymentProvider: PaymentProvider?,
    val checkInPaymentMethodTypes: List<PaymentMethodType>,
    val merchantId: MerchantId?,
    val currency: CurrencyId?,
    val defaultClassLevel: UserClassLevel,
    val hasInformationUrl: Boolean,
    val isExperimentExpired: Boolean,
)
