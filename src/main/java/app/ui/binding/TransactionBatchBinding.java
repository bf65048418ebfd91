/*
 * Declares the abstract binding for a journey batch row: batch title, divider and item title
 * views, plus the JourneyBatchInvoiceViewModel kept in batch, which a subclass sets through
 * setBatch and getBatch returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.invoice.ui.JourneyBatchInvoiceViewModel;

public abstract class TransactionBatchBinding extends ViewDataBinding {

  public final View batchDivider;

  public final TextView batchTitle;

  public final TextView transactionJourneyBatchItemTitle;

  protected JourneyBatchInvoiceViewModel batch;

  /**
   * The parameters come in the order title, divider, item title, which differs from the order of
   * the field declarations.
   */
  protected TransactionBatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView batchTitle, View batchDivider, TextView transactionJourneyBatchItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchDivider = batchDivider;
    this.batchTitle = batchTitle;
    this.transactionJourneyBatchItemTitle = transactionJourneyBatchItemTitle;
  }

  public abstract void setBatch(JourneyBatchInvoiceViewModel batch);

  public JourneyBatchInvoiceViewModel getBatch() {
    return batch;
  }

}
