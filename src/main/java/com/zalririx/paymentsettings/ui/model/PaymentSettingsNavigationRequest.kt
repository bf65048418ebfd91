/*
 * Pairs a destination with a numeric id, so two requests to the same destination still differ when
 * their ids differ.
 */
package com.zalririx.paymentsettings.ui.model

data class PaymentSettingsNavigationRequest(
    val id: Long,
    val destination: PaymentSettingsNavigationDestination,
)
