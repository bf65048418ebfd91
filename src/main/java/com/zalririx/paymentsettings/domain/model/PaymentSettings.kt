/*
 * Domain result for payment settings: the user's profiles, whether profile selection is offered,
 * and an optional error-banner reason, null when absent.
 */
package com.zalririx.paymentsettings.domain.model

data class PaymentSettings(
    val errorBannerMessage: PaymentSettingsErrorBannerMessage?,
    val isPaymentProfileSelectionAvailable: Boolean,
    val paymentProfiles: List<PaymentSettingsProfile>
) {
    enum class PaymentSettingsErrorBannerMessage {
        GENERIC_ERROR,
        NO_PAYMENT_METHOD_AVAILABLE_FOR_REGION,
        ALL_PAYMENT_METHODS_EXPIRED_OR_INVALID
    }
}
