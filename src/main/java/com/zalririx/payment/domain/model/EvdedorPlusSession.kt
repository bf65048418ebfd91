package com.zalririx.payment.domain.model

/**
 * A checkout session of Evdedor Plus, opened with its id in the checkout sheet.
 */
data class EvdedorPlusSession(
    val sessionId: String,
)
