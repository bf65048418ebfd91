package invoices.ui;

/**
 * Hilt's injector of PaymentHistoryFragment, which the generated fragment component implements.
 */
public interface InvoicesFragmentCallback {
  void injectPaymentHistoryFragment(PaymentHistoryFragment fragment);
}
