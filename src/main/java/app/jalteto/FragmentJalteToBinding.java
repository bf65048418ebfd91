/*
 * Declares the data-binding holder for a screen with a community list, an empty-state text, a
 * button with its background view and a view group, plus the JalteToViewModel2 that the concrete
 * binding reads. The static inflate methods hand the layout fragment_community_selection to
 * ViewDataBinding.inflateInternal, and callers then supply the view model with setViewModel.
 */
package app.jalteto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.obnomex.JalteToViewModel2;

import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.jalteto.R;

public abstract class FragmentJalteToBinding extends ViewDataBinding {
  public final ButtonRounded button;

  public final View background;

  public final RecyclerView recyclerView;

  public final Text emptyText;

  public final Group group;

  /**
   * Set through setViewModel in the subclass; while it is null, the subclass binds empty defaults
   * and ignores button clicks.
   */
  protected JalteToViewModel2 mViewModel;

  protected FragmentJalteToBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonRounded button, View background, RecyclerView recyclerView,
      Text emptyText, Group group) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.background = background;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.group = group;
  }

  public abstract void setViewModel(JalteToViewModel2 viewModel);

  public static FragmentJalteToBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is looked up but not passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentJalteToBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component may be null, which is what the three-argument overload passes.
    return ViewDataBinding.<FragmentJalteToBinding>inflateInternal(inflater, R.layout.fragment_community_selection, root, attachToRoot, component);
  }
}
