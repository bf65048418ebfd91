package com.zalririx.payment.adyen.model

/**
 * A request body sent to the Adyen paths of the backend on behalf of a payment profile.
 */
interface PaymentMethodsRequest
