/*
 * Whether a payment method's details allow deleting it, or why not.
 */
package com.zalririx.paymentsettings.domain.model

enum class PaymentSettingsDeletionState {
    AVAILABLE,
    UNAVAILABLE_CANNOT_REMOVE_WITH_HALBTAX_PLUS
}
