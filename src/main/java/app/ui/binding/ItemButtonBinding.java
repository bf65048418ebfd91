/*
 * Binds a single Button whose click marks an MgmPromoViewModel promo as read. setModel records the
 * model and sets bit 0x1; executeBindings then wraps the model in a cached ClickAction and passes
 * it to BindingAdapters.bindOnClick, or passes null when there is no model. No LiveData or
 * observable field is tracked, so only setModel or invalidateAll lead to a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.zalririx.common.BR;
import app.flags.MgmPromoViewModel;
import app.ui.binding2.BindingAdapters;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
public class ItemButtonBinding extends ItemModelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final Button mboundView0;
  // listeners
  private ItemButtonBinding.ClickAction modelMarkAsReadAction;

  public ItemButtonBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemButtonBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Zero observed local fields; the layout's one mapped view is the root button at slot 0.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (Button) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private long dirtyFlags = 0xffffffffffffffffL;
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
      // 0x2 is the full-refresh bit, and mask 0x3 in executeBindings includes it, so the button is
      // bound again.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, final Object object,
      int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
    // The model is accepted under BR.viewModel, and setModel notifies the same id.
    if (BR.viewModel == variableId) {
      setModel((MgmPromoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(final MgmPromoViewModel model) {
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final MgmPromoViewModel model = this.model;
    ItemButtonBinding.ClickAction modelMarkAsReadButton = null;

    // Mask 0x3 fires for bit 0x1 from setModel or bit 0x2 from invalidateAll. With a null model
    // the cached action is left alone and null is bound.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        // reuse the cached click action and bind it to the current model
        final ItemButtonBinding.ClickAction modelMarkAsReadButtonCallbackValue = (modelMarkAsReadAction == null) ? (modelMarkAsReadAction = new ClickAction()) : modelMarkAsReadAction;
        modelMarkAsReadButton = modelMarkAsReadButtonCallbackValue.bindItem(model);
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1
      BindingAdapters.bindOnClick(this.mboundView0, modelMarkAsReadButton);
    }
  }
  // Listener Stub Implementations
  public static class ClickAction implements Function0<Unit>{
    private MgmPromoViewModel item;
    @Override
    public Unit invoke() {
      // Acts on whichever model was last passed to bindItem; the Unit result is returned as null.
      item.markPromoRead();
      return null;
    }

    /**
     * Returns null for a null item, so no action is bound; for a non-null item it returns the same
     * instance with its target replaced.
     */
    public ClickAction bindItem(MgmPromoViewModel item) {
      this.item = item;
      return item == null ? null : this;
    }
  }
}
// flag mapping
//   flag 0 (0x1L): model
//   flag 1 (0x2L): null
// end
// flag mapping end*/
