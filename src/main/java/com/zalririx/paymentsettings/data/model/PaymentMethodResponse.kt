/*
 * Serializable payment method entry; a missing description decodes as null and a missing
 * isDescriptionError as false.
 */
package com.zalririx.paymentsettings.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethodResponse(
    val id: String,
    val title: String,
    val description: String? = null,
    val isDescriptionError: Boolean = false,
    val type: String,
    val action: PaymentActionResponse
)
