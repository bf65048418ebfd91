/*
 * Concrete data binding for a radio button row that copies a RadioButtonItemUiModel onto its
 * title, root and label views. setModel stores the model, sets a dirty bit and requests a rebind.
 * executeBindings reads and clears the bits and, when a new model or a full invalidation is
 * pending, applies enabled, selected, title text and label resource. No observables are
 * registered, so only setModel or invalidateAll triggers updates.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.BindingAdapters;
import com.zalririx.common.model.RadioButtonItemUiModel;
import com.zalririx.common.ui.Text;

public class RadioButtonItemBinding extends AbstractRadioButtonItemBinding {

  /**
   * No ids or included layouts are mapped; the three views come from slots 0 to 2.
   */
  private static final SparseIntArray viewIdsMap = null;

  private static final ViewDataBinding.IncludedLayouts includes =null;

  // Bit flags of the bindings that still have to be evaluated
  private long mDirtyFlags = -1L;

  public RadioButtonItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 3, includes, viewIdsMap));
  }
  private RadioButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, matching onFieldChange, which ignores every change.
    super(bindingComponent, root, 0
          , (Text) bindings[1]
          , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]

    );
    this.titleText.setTag(null);
    this.rootLayout.setTag(null);

    this.labelView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits: 0x1 model set, 0x2 full invalidation; the 0x3 mask in executeBindings tests either
      // one.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.model is accepted; other ids return false.
    if (BR.model == variableId) {
        setModel((RadioButtonItemUiModel) variable);
    }
    
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(RadioButtonItemUiModel Model) {
    this.item = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RadioButtonItemUiModel model = this.item;
    Integer modelLabelRes = null;
    // Defaults used when the model is null: not selected, not enabled, no title and a null label
    // resource.
    boolean modelSelected = false;
    boolean modelEnabled = false;
    String modelTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (model != null) {
          modelLabelRes = model.getSubTitle();
          modelTitle = model.getTitle();
          modelSelected = model.isChecked();
          modelEnabled = model.getEnabled();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The enabled state is applied to both the title and the root layout.
      this.titleText.setEnabled(modelEnabled);
      this.titleText.setSelected(modelSelected);
      TextViewBindingAdapter.setText(this.titleText, modelTitle);
      this.rootLayout.setEnabled(modelEnabled);
      // The label is given as a nullable resource id, not as text.
      BindingAdapters.setTextResourceId(this.labelView, modelLabelRes);
    }
  }
}
