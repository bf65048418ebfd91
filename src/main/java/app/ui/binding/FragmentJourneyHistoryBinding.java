/*
 * Declares the binding for the fragment_journey_history layout. It exposes the FrameLayout
 * container and the RecyclerView as final fields, plus a JourneyHistoryViewModel slot that a
 * subclass fills in setViewModel. The inflate overloads build the concrete binding from
 * R.layout.fragment_journey_history through ViewDataBinding.inflateInternal; the three-argument
 * form passes a null binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.androidkit.R;

import app.history3.JourneyHistoryViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentJourneyHistoryBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final RecyclerView recyclerView;

  protected JourneyHistoryViewModel viewModel;

  protected FragmentJourneyHistoryBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final FrameLayout container, final RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(JourneyHistoryViewModel viewModel);

  public static FragmentJourneyHistoryBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentJourneyHistoryBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    return (FragmentJourneyHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_journey_history, root, attachToRoot, component);
  }
}
