/*
 * Abstract data-binding base for the transaction fragment layout. It holds final references to a
 * frame container, a RecyclerView and an empty-state text, plus the TransactionsViewModel that a
 * subclass's setViewModel stores in mViewModel. The static inflate methods inflate that layout
 * through ViewDataBinding and return the binding it creates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.androidkit.R;

import invoices.ui.TransactionsViewModel;

public abstract class FragmentTransactionBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it as is, so callers
   * must handle null.
   */
  @Nullable
  protected TransactionsViewModel mViewModel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView transactionList;

  @NonNull
  public final TextView emptyText;

  public abstract void setViewModel(@Nullable TransactionsViewModel viewModel);

  public TransactionsViewModel getViewModel() {
      return mViewModel;
  }

  protected FragmentTransactionBinding(Object bindingComponent,
      @NonNull View root, int bindingBaseLocalFieldCount, @NonNull FrameLayout container,
      @NonNull RecyclerView transactionList, @NonNull TextView emptyText) {
    super(bindingComponent, root, bindingBaseLocalFieldCount);
    this.container = container;
    this.transactionList = transactionList;
    this.emptyText = emptyText;
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; the four-argument overload lets a
    // caller pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When root is null, attachToRoot has no effect and the inflated view is left unattached.
    return ViewDataBinding.<FragmentTransactionBinding>inflateInternal(inflater, R.layout.fragment_transaction, root, attachToRoot, bindingComponent);
  }
}
