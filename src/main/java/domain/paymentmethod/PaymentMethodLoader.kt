/*
 * Returns the result of DraftPaymentMethodSource.getDraft unchanged.
 */
package domain.paymentmethod

import app.paymentmethod.DraftPaymentMethodSource

class PaymentMethodLoader(
    private val repository: DraftPaymentMethodSource
) {
    fun loadPaymentMethods() = repository.getDraft()

}
