/*
 * Serializable request holding a token plus an optional business partner that defaults to null.
 */
package com.zalririx.payment.data.datatrans.model

import kotlinx.serialization.Serializable

@Serializable
data class DatatransHalbtaxPlusRequest(
    val token: String,
    val businessPartner: String? = null,
)
