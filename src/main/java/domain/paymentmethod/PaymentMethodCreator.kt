/*
 * Passes a draft payment method to DraftPaymentMethodSource.createDraft and returns whatever that
 * call returns.
 */
package domain.paymentmethod

import app.paymentmethod.DraftPaymentMethodSource
import com.zalririx.androidkit.payment.method.create.domain.model.DraftPaymentMethod

class PaymentMethodCreator(
    private val repository: DraftPaymentMethodSource
) {
    fun create(draftPaymentMethod: DraftPaymentMethod) =
        repository.createDraft(draftPaymentMethod)
}
