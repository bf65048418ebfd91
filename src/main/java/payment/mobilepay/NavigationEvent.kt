/*
 * Maps payment-flow navigation events to commands through the navCommand override that each
 * subtype supplies. Two events go back, and only the method-details event navigates forward to a
 * destination built from the selected method and profile.
 */
package payment.mobilepay

import com.zalririx.androidkit.PaymentDirections
import com.zalririx.androidkit.payment.method.create.domain.model.PaymentMethodCreationInfo
import com.zalririx.androidkit.payment.method.model.PaymentMethodUiModel
import com.zalririx.androidkit.payment.method.model.PaymentProfileUiModel
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

internal sealed class NavigationEvent : ResultNavigator() {
    data object ToJalteTo : NavigationEvent() {
        override fun navCommand(): NavCommand.Back = NavCommand.Back
    }

    /**
     * creationInfo travels with the event, but navCommand ignores it and returns Back.
     */
    data class ToPaymentMethodCreation(
        val creationInfo: PaymentMethodCreationInfo,
    ) : NavigationEvent() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }

    class ToPaymentMethodDetails(
        private val paymentMethod: PaymentMethodUiModel,
        private val paymentProfile: PaymentProfileUiModel,
    ) : NavigationEvent() {
        /**
         * Built once at construction, so every navCommand call returns the same Navigate instance.
         */
        private val navigationTarget =
            NavCommand.Navigate(
                PaymentDirections.paymentMethodDetailsDestination(
                    paymentMethod,
                    paymentProfile,
                ),
            )

        override fun navCommand(): NavCommand.Navigate = navigationTarget
    }
}
