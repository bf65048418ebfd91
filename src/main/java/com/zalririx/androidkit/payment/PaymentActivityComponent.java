package com.zalririx.androidkit.payment;

/**
 * Hilt's injector of PaymentActivity, which the generated activity component implements.
 */
public interface PaymentActivityComponent {
  void injectPaymentActivity(PaymentActivity activity);
}
