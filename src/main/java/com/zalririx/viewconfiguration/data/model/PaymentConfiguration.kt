/*
 * Holds a single serializable visibility flag for payment, with no other fields.
 */
package com.zalririx.viewconfiguration.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentConfiguration(
    val isVisible: Boolean,
)
