/*
 * A singleton error that can only appear as a CreatePaymentMethodError result.
 */
package com.zalririx.sdk.api.error

data object PaymentMethodRejectedError :
    CreatePaymentMethodError
