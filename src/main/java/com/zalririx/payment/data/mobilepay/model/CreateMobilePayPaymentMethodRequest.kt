/*
 * Request body giving the alias for a new MobilePay payment method.
 */
package com.zalririx.payment.data.mobilepay.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateMobilePayPaymentMethodRequest(val alias: String)
