/*
 * Builds navigation destinations for the payment method details screen. createDeleteConfirmation
 * wraps the toDeletePaymentMethodConfirmation action id in an ActionDestination.
 */
package com.zalririx.androidkit.payment.method.details

import app.navigation.state.ActionDestination
import app.navigation.state.BundledDestination
import com.zalririx.androidkit.R

sealed class PaymentMethodDetailsDirections {

    companion object DirectionsFactory {

        fun createDeleteConfirmation(): BundledDestination {
            return ActionDestination(
                R.id.toDeletePaymentMethodConfirmation
            )
        }
    }
}
