/*
 * Waits the view model's credit-card delay, then selects CREDIT_CARD as the payment method kind.
 */
package app.payment10

import kotlinx.coroutines.delay

class DelayedCreditCardSelector(private val viewModel: PaymentViewModel) {
    suspend operator fun invoke() {
        delay(viewModel.creditCardDelayMillis)
        viewModel.paymentMethodKind.value = PaymentMethodKind.CREDIT_CARD
    }
}
