package app.payment;

import app.errors2.ConversionException;

import com.zalririx.common.domain.model.PaymentMethodDraft;
import com.zalririx.payment.domain.model.AliasPaymentMethod;
import com.zalririx.payment.domain.model.CreatePaymentMethodState;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PaymentMethodCreateView {
    /**
     * The selected option is typed as ConversionException, in both the setter and the getter.
     */
    void setSelectedOption(ConversionException exception);

    ConversionException getSelectedOption();

    List getPaymentMethods();

    String getAccountId();

    CreatePaymentMethodState.Error getError();

    void showError(CreatePaymentMethodState.Error error);

    /**
     * Returns Object, so callers must cast the result themselves.
     */
    Object submitAlias(List options, String aliasToSubmit, String accountId, Continuation continuation);

    PaymentMethodDraft createPaymentMethodDraft(AliasPaymentMethod submittedAlias, String accountId);
}
