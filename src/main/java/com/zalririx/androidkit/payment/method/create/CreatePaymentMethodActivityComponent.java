package com.zalririx.androidkit.payment.method.create;

/**
 * Hilt's injector of CreatePaymentMethodActivity, which the generated activity component implements.
 */
public interface CreatePaymentMethodActivityComponent {
  void injectCreatePaymentMethodActivity(CreatePaymentMethodActivity activity);
}
