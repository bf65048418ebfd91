package app.repository;

import com.zalririx.common.domain.model.PaymentMethodDraft;

import java.util.Set;

import kotlin.coroutines.Continuation;

/**
 * Every method except none takes a trailing Continuation and returns Object. setAllowedMethods takes a raw
 * Set whose element type the signature does not fix.
 */
public interface PaymentRepository {
  Object getPaymentMethods(Continuation continuation);

  Object getDefaultPaymentMethod(Continuation continuation);

  Object removePaymentMethod(String paymentMethodId, Continuation continuation);

  Object refreshPaymentMethods(Continuation continuation);

  Object addPaymentMethod(String id, String value, Continuation continuation);

  Object updatePaymentMethod(String id, String value, Continuation continuation);

  Object setAllowedMethods(String id, Set methods, Continuation continuation);

  Object savePaymentMethod(String id, PaymentMethodDraft draft, Continuation continuation);

  Object clearPaymentMethods(Continuation continuation);
}
