/*
 * A singleton error that can only appear as a DeletePaymentMethodError result.
 */
package com.zalririx.sdk.api.error

data object UserHasActiveTrackerError :
    DeletePaymentMethodError
