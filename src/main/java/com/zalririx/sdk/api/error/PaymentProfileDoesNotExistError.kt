/*
 * A singleton error shared by the order and set-primary payment method results.
 */
package com.zalririx.sdk.api.error

data object PaymentProfileDoesNotExistError :
    OrderPaymentMethodError,
    SetPrimaryPaymentMethodError
