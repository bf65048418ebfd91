/*
 * Returns the result of DraftPaymentMethodSource.getDraftId unchanged.
 */
package domain.paymentmethod

import app.paymentmethod.DraftPaymentMethodSource

class PaymentMethodsSyncer(
    private val repository: DraftPaymentMethodSource
) {
    fun sync() = repository.getDraftId()
}
