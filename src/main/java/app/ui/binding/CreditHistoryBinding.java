/*
 * Declares the abstract binding for the credit history fragment layout: empty message, header and
 * footer messages with their containers, and the list. The inflate helpers create an instance by
 * inflating R.layout.fragment_credit_history through ViewDataBinding.inflateInternal, and the
 * abstract setCreditHistory is the entry point for the CreditViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Text;
import credithistory.CreditViewModel;

public abstract class CreditHistoryBinding extends ViewDataBinding {

  public final TextView credithistoryEmptyMessage;

  public final Text credithistoryFooterMessage;

  public final ConstraintLayout credithistoryFooterView;

  public final Text credithistoryHeaderMessage;

  public final ConstraintLayout credithistoryHeaderView;

  public final RecyclerView credithistoryList;

  protected CreditViewModel viewModel;

  /**
   * The views arrive already found by the caller and are only stored here. _localFieldCount is
   * passed on to ViewDataBinding as the number of observable slots.
   */
  protected CreditHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView credithistoryEmptyMessage, Text credithistoryFooterMessage,
      ConstraintLayout credithistoryFooterView, Text credithistoryHeaderMessage,
      ConstraintLayout credithistoryHeaderView, RecyclerView credithistoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.credithistoryEmptyMessage = credithistoryEmptyMessage;
    this.credithistoryFooterMessage = credithistoryFooterMessage;
    this.credithistoryFooterView = credithistoryFooterView;
    this.credithistoryHeaderMessage = credithistoryHeaderMessage;
    this.credithistoryHeaderView = credithistoryHeaderView;
    this.credithistoryList = credithistoryList;
  }

  public abstract void setCreditHistory(CreditViewModel viewModel);

  public static CreditHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // the default component is looked up, but no component is passed on
    DataBindingUtil.getDefaultComponent();
    // The three-argument form always forwards null as the component argument.
    return inflate(inflater, parent, attachToParent, null);
  }

  public static CreditHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // attachToParent is handed through, so when it is true the inflated view is added to parent.
    return ViewDataBinding.<CreditHistoryBinding>inflateInternal(inflater, R.layout.fragment_credit_history, parent, attachToParent, component);
  }
}
