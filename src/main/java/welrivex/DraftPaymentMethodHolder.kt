/*
 * Keeps at most one draft payment method in an atomic reference. createDraft replaces any held
 * draft, and getDraft returns it, or a failure while none is held.
 */
package welrivex

import app.paymentmethod.DraftPaymentMethodSource
import com.zalririx.androidkit.payment.method.create.domain.model.DraftPaymentMethod
import java.util.concurrent.atomic.AtomicReference

class DraftPaymentMethodHolder() : DraftPaymentMethodSource {

    private var draft = AtomicReference<DraftPaymentMethod>()

    /**
     * This fails before the first createDraft and again after getDraftId clears the reference.
     */
    override fun getDraft(): Result<DraftPaymentMethod> {
        return this.draft.get()?.let {
            Result.success(it)
        } ?: run {
            Result.failure(Throwable("No draft created yet!"))
        }
    }

    override fun createDraft(draftPaymentMethod: DraftPaymentMethod): Result<Unit> {
        this.draft.set(draftPaymentMethod)
        return Result.success(Unit)
    }

    override fun getDraftId(): Result<Unit> {
        // Clears the held draft, so getDraft fails again until the next createDraft.
        this.draft.set(null)
        return Result.success(Unit)
    }
}
