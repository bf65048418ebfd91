package app.invoice.ui;

import com.zalririx.androidkit.history.transaction.details.TransactionDetailFragment;

/**
 * Hilt's injector of TransactionDetailFragment, which the generated fragment component implements.
 */
public interface TransactionDetailFragmentInjector {
  void inject(TransactionDetailFragment fragment);
}
