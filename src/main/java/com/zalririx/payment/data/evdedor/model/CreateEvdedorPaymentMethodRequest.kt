/*
 * JSON body for createPaymentMethods, carrying only the new method's alias.
 */
package com.zalririx.payment.data.evdedor.model

import kotlinx.serialization.Serializable

@Serializable data class CreateEvdedorPaymentMethodRequest(val alias: String)
