/*
 * Reason code for a payment method's description, held nullable beside an isDescriptionError flag.
 */
package com.zalririx.paymentsettings.domain.model

enum class PaymentSettingsPaymentMethodDescription {
    PRIMARY_PAYMENT_SUBTITLE,
    PAYMENT_METHOD_NOT_AVAILABLE_IN_REGION,
    EXPIRABLE_PAYMENT_METHOD_EXPIRED,
    PAYMENT_METHOD_AUTHORIZATION_STATUS_PENDING,
    PAYMENT_METHOD_AUTHORIZATION_STATUS_REFUSED
}
