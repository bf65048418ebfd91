/*
 * Holds the views of a journey-details layout as public final references: five labels and a
 * divider, each assigned once by the constructor. A TransactionSummaryViewModel slot is left for
 * concrete subclasses to fill through setViewModel. A subclass passes in the mapped views and
 * forwards the binding component, root view and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.invoice.ui.TransactionSummaryViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class BaseJourneyDetailsBinding extends ViewDataBinding {
  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final TextView fifthLabel;

  public final View divider;

  protected TransactionSummaryViewModel viewModel;

  protected BaseJourneyDetailsBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView firstLabel, final TextView secondLabel,
      final TextView thirdLabel, final TextView fourthLabel, final TextView fifthLabel,
      final View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.divider = divider;
  }

  public abstract void setViewModel(TransactionSummaryViewModel viewModel);
}
