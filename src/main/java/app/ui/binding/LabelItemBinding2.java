/*
 * Binds a LabelUiModel to a constraint layout containing a single text view by handing both to
 * BindingAdapters.setLabel. setModel or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings consumes the bits under the lock and runs the adapter once for any of them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.model.LabelUiModel;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;

public class LabelItemBinding2 extends LabelBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  /**
   * Bit 0x1 marks a new model and bit 0x2 a full invalidation; either one makes executeBindings
   * call the label adapter.
   */
  private long dirtyFlags = -1L;

  private final ConstraintLayout root;

  public LabelItemBinding2(DataBindingComponent bindingComponent, View root) {
    // Two views are collected: index 0 is the root layout and index 1 is the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }

  private LabelItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((TextView) bindings[1]));
    this.label.setTag(null);
    this.root = ((ConstraintLayout) bindings[0]);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so there is never anything to
    // react to here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the model variable id is accepted. Any other id returns false and leaves the binding
    // untouched, and a value of the wrong type fails the cast.
    if (BR.model == variableId) {
      setModel((LabelUiModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(LabelUiModel Model) {
    this.model = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LabelUiModel model = this.model;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null model is passed straight through to the adapter.
        BindingAdapters.setLabel(this.label, model);
    }
  }
}
