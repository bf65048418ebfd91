package app.paymentmethod

import com.zalririx.androidkit.payment.method.create.domain.model.DraftPaymentMethod

/**
 * Holds the payment method being drafted while the provider's creation runs (implemented by
 * welrivex.DraftPaymentMethodHolder).
 */
interface DraftPaymentMethodSource {
    fun getDraft(): Result<DraftPaymentMethod>

    fun createDraft(draftPaymentMethod: DraftPaymentMethod): Result<Unit>

    fun getDraftId(): Result<Unit>
}
