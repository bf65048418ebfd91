/*
 * The three outcomes of creating a payment method, sent back by name through Back.
 */
package com.zalririx.payment.ui.create.model

enum class CreatePaymentMethodResult {
    COMPLETED, ERROR, CANCELED
}
