package app.paymentmethod;

import com.zalririx.androidkit.payment.method.create.domain.model.DraftPaymentMethod;

/**
 * Every method returns Object, so callers must cast the result.
 */
public interface DraftPaymentMethodSource {
    Object getDraft();

    Object createDraft(DraftPaymentMethod draftPaymentMethod);

    Object getDraftId();
}
