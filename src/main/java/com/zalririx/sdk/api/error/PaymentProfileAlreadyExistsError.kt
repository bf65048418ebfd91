/*
 * A singleton error that can only appear as a CreatePaymentProfileError result.
 */
package com.zalririx.sdk.api.error

data object PaymentProfileAlreadyExistsError : CreatePaymentProfileError
