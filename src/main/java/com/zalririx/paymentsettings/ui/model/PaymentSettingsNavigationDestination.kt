/*
 * Destinations that a navigation request can point to. Only the external URL and payment method
 * creation variants carry data, and the remaining two are singleton objects.
 */
package com.zalririx.paymentsettings.ui.model

import com.zalririx.payment.domain.model.PaymentMethodCreationInfo

sealed interface PaymentSettingsNavigationDestination {
    data class OpenExternalUrl(
        val url: String = "https://www.calsara.ch/info/abos/list",
    ) : PaymentSettingsNavigationDestination

    data object OpenHalbtaxPlus : PaymentSettingsNavigationDestination

    data object OpenRegionSelection : PaymentSettingsNavigationDestination

    data class OpenPaymentMethodCreation(
        val creationInfo: PaymentMethodCreationInfo,
    ) : PaymentSettingsNavigationDestination
}
