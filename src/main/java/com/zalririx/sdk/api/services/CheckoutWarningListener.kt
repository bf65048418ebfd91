package com.zalririx.sdk.api.services

/**
 * Told when the user's recent motion looks as if they left public transport without checking out.
 */
fun interface CheckoutWarningListener {
    fun onCheckoutWarning()
}
