/*
 * Defines the navigation events the details screen reacts to, each supplying a NavCommand.
 * CloseNavigation navigates to the delete-confirmation destination. ResultNavigation goes back and
 * carries a result bundle under fixed keys, which PaymentMethodDetailsFragment.parseResult reads.
 */
package com.zalririx.androidkit.payment.method.details

import androidx.core.os.bundleOf
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import app.navigation2.ResultNavigator.NavResult

sealed class PaymentMethodDetailsNavigation : ResultNavigator() {

    object CloseNavigation : PaymentMethodDetailsNavigation() {

        override fun navCommand(): NavCommand.Navigate {
            return closeResult
        }

        /**
         * Created once when the object is initialized and reused by every navCommand call.
         */
        private val closeResult: NavCommand.Navigate = NavCommand.Navigate(
            PaymentMethodDetailsDirections.createDeleteConfirmation()
        )
    }

    class ResultNavigation(
        private val dataChanged: Boolean = false,
        private val hasErrors: Boolean = false
    ) : PaymentMethodDetailsNavigation() {

        private val resultKind = NavCommand.Back

        init {
            // Sets the inherited result at construction. For example, ResultNavigation(dataChanged
            // = true) yields dataChangedBundleKey true and hasErrorsBundleKey false under
            // pmDetailsRequestKey.
            result = NavResult(
                requestKey = "pmDetailsRequestKey",
                result = bundleOf(
                    "dataChangedBundleKey" to dataChanged,
                    "hasErrorsBundleKey" to hasErrors
                )
            )
        }

        override fun navCommand(): NavCommand.Back {
            return resultKind
        }
    }
}
