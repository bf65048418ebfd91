package app.repository;

import com.zalririx.common.domain.model.PaymentMethodDraft;

import java.util.Set;

import ji.d_2;

/**
 * Every method except none takes a trailing d_2 and returns Object. setAllowedMethods takes a raw
 * Set whose element type the signature does not fix.
 */
public interface PaymentRepository {
  Object getPaymentMethods(d_2 continuation);

  Object getDefaultPaymentMethod(d_2 continuation);

  Object removePaymentMethod(String paymentMethodId, d_2 continuation);

  Object refreshPaymentMethods(d_2 continuation);

  Object addPaymentMethod(String id, String value, d_2 continuation);

  Object updatePaymentMethod(String id, String value, d_2 continuation);

  Object setAllowedMethods(String id, Set methods, d_2 continuation);

  Object savePaymentMethod(String id, PaymentMethodDraft draft, d_2 continuation);

  Object clearPaymentMethods(d_2 continuation);
}
