/*
 * Binds a model to a linear layout holding two text views: the station name goes to valueText, and
 * the formatted string of the model's time goes to titleText. Setting the model or invalidating
 * the binding sets a bit in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock, then pushes the values into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.BR;
import app.history3.JourneyHistoryItemUiModel.BoundInfoUiModel;

public class DayTimeDetailsBinding extends PriceSummaryBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  /**
   * Bit 0x1 marks a new model and bit 0x2 a full invalidation. The constructor replaces the
   * initial all-ones value through invalidateAll.
   */
  private long dirtyFlags = -1L;

  private final LinearLayout root;

  public DayTimeDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // Three views are collected: index 0 is the root layout, and indexes 1 and 2 are the two text
    // views handed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private DayTimeDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, ((TextView) bindings[2]), ((TextView) bindings[1]));
    this.root = ((LinearLayout) bindings[0]);
    this.root.setTag(null);
    this.valueText.setTag(null);
    this.titleText.setTag(null);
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setViewModel((BoundInfoUiModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(BoundInfoUiModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, so a model set while bindings run adds a
    // fresh bit and another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelTimeE = null;
    com.zalririx.common.model.DayTimeUiModel viewModelTime = null;
    java.lang.String viewModelStationName = null;
    BoundInfoUiModel viewModel = this.viewModel;

    // Either bit (mask 0x3) triggers a full read. With a null model, or a model whose time is
    // null, the matching text is set to null and the view is cleared.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.time
          viewModelTime = viewModel.getTime();
          // read viewModel.stationName
          viewModelStationName = viewModel.getStationName();
        }


        if (viewModelTime != null) {
          // read viewModel.time.formattedTime
          viewModelTimeE = viewModelTime.getFormattedTime();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.valueText, viewModelStationName);
        TextViewBindingAdapter.setText(this.titleText, viewModelTimeE);
    }
  }
}
