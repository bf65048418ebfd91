/*
 * Decoded getEvdedorPlusSession reply, holding just the session id string.
 */
package com.zalririx.payment.data.evdedor.model

import kotlinx.serialization.Serializable

@Serializable
data class EvdedorPlusSessionIdResponse(val sessionId: String)
