/*
 * Exception carrying a payment error kind; its message is that enum constant's name.
 */
package com.zalririx.common.domain.model

class PaymentApiException(val type: PaymentApiExceptionType) : Exception(type.toString())
