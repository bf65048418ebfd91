/*
 * Decoded createPaymentMethods reply; all fields are required non-null strings, so a missing key
 * fails decoding.
 */
package com.zalririx.payment.data.evdedor.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateEvdedorPaymentMethodResponse(
    val alias: String,
    val createdAt: String,
    val id: String,
    val status: String,
    val userId: String,
)
