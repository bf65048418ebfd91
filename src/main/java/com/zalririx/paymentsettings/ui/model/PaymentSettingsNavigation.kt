/*
 * Two navigation targets: region selection, which carries no data, and payment method creation,
 * which carries a PaymentMethodCreationInfo.
 */
package com.zalririx.paymentsettings.ui.model

import com.zalririx.payment.domain.model.PaymentMethodCreationInfo

sealed interface PaymentSettingsNavigation {
    data object ToRegionSelection : PaymentSettingsNavigation

    data class ToPaymentMethodCreation(
        val creationInfo: PaymentMethodCreationInfo,
    ) : PaymentSettingsNavigation
}
