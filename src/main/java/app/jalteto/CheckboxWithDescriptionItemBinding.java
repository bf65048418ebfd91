/*
 * Declares the data-binding holder for a checkbox row with a description: it keeps the checkbox,
 * its root layout and the description text view, plus the view model that the concrete binding
 * reads. Callers inflate it through the static methods, which hand the layout to
 * ViewDataBinding.inflateInternal, and then supply a view model with setViewModel.
 */
package app.jalteto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obnomex.JalteToViewModel;

import com.zalririx.common.ui.Text;
import com.zalririx.jalteto.R;

public abstract class CheckboxWithDescriptionItemBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final ConstraintLayout layout;

  public final Text description;

  /**
   * Set only through setViewModel in the subclass; while it is null, the subclass binds empty
   * defaults and ignores taps.
   */
  protected JalteToViewModel mViewModel;

  protected CheckboxWithDescriptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, ConstraintLayout layout, Text description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.layout = layout;
    this.description = description;
  }

  public abstract void setViewModel(JalteToViewModel viewModel);

  public static CheckboxWithDescriptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is looked up but not passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static CheckboxWithDescriptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component may be null, which is what the three-argument overload passes.
    return ViewDataBinding.<CheckboxWithDescriptionItemBinding>inflateInternal(inflater, R.layout.checkbox_with_description_item, root, attachToRoot, component);
  }
}
