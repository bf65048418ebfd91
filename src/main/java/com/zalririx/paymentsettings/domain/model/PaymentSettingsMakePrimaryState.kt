/*
 * Whether a method can become primary, already is, or is blocked.
 */
package com.zalririx.paymentsettings.domain.model

enum class PaymentSettingsMakePrimaryState {
    AVAILABLE,
    ALREADY_PRIMARY,
    UNAVAILABLE_CANNOT_CHANGE_PRIMARY_WITH_HALBTAX_PLUS
}
