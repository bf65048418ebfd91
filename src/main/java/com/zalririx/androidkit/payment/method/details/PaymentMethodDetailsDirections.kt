package com.zalririx.androidkit.payment.method.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalririx.androidkit.R

sealed class PaymentMethodDetailsDirections {

    companion object DirectionsFactory {

        /**
         * Action-only directions, so the confirmation destination receives no arguments.
         */
        fun createDeleteConfirmation(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.toDeletePaymentMethodConfirmation
            )
        }
    }
}
