/*
 * Availability of AddPaymentMethod and ConnectHalbtaxPlus actions, or why they are blocked.
 */
package com.zalririx.paymentsettings.domain.model

enum class PaymentSettingsActionState {
    AVAILABLE,
    UNAVAILABLE_REQUIRES_VALID_PAYMENT_METHOD_FOR_HALBTAX_PLUS
}
