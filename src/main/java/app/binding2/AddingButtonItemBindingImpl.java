/*
 * Pushes an AddingButtonItemViewModel into the adding-button item. setModel or setVariable stores
 * the model, sets dirty bit 0x1 and requests a rebind. executeBindings later copies the model's
 * enabled state, title resource and icon into the views. The dirty flags are read and cleared
 * under the instance lock, so a change made while a pass runs sets bits for the next pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.R;
import com.zalririx.common.model.AddingButtonItemViewModel;

import com.zalririx.common.BR;

public class AddingButtonItemBindingImpl extends AddingButtonItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the chevron is found by id, at index 2; the root and title sit at indexes 0 and 1
        // and are found through their binding tags, matching the constructor's casts.
        sViewsWithIds.put(R.id.iconChevron, 2);
    }

    // bit 0x1: model changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public AddingButtonItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 3 views (root, title, icon) into an array indexed the way the
        // private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddingButtonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
        );
        // Binding tags are cleared once the views are mapped. setRootTag then links the root back
        // to this binding, and invalidateAll schedules the first full pass.
        this.root.setTag(null);
        this.title.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        boolean retVal = false;
        return retVal;
    }

    @Override
    public void setModel(AddingButtonItemViewModel _model) {
        this.model = _model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (BR.model == variableId) {
            setModel((AddingButtonItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step; a setter running during this
            // pass sets fresh bits that schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AddingButtonItemViewModel model = this.model;
        android.graphics.drawable.Drawable vmIconContext = null;
        boolean vmIsEnabled = false;
        int vmTitle = 0;

        // Mask 0x3 is the model bit plus the full-rebind bit. For example, a setModel before the
        // first pass leaves flags at 0x2 | 0x1 = 0x3, so values are read once for both causes.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    vmIsEnabled = model.isEnabled();
                    vmTitle = model.getTitle();
                    // The icon is resolved with the root view's context, so the model needs no
                    // context of its own.
                    vmIconContext = model.loadIcon(getRoot().getContext());
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.root.setEnabled(vmIsEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.title, vmIconContext);
            this.title.setText(vmTitle);
        }
    }
}
