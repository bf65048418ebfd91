/*
 * Internal exception whose message is its type's enum name, e.g. "NOT_FOUND".
 */
package com.zalririx.payments.data.model

internal class PaymentApiException(val type: PaymentApiExceptionType) : Exception(type.toString())
