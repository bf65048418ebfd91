package com.zalririx.androidkit.payment.profiles;

/**
 * Hilt's injector of PaymentProfilesFragment, which the generated fragment component implements.
 */
public interface PaymentProfilesFragmentComponent {
  void injectPaymentProfilesFragment(PaymentProfilesFragment fragment);
}
