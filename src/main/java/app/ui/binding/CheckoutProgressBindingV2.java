/*
 * Builds the same five-view checkout progress layout as a JourneyProgressBinding with no
 * variables. The views are mapped by index at construction. A single dirty flag drives
 * invalidateAll, hasPendingBindings and executeBindings. executeBindings only resets that flag and
 * sets nothing on the views.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CheckoutProgressBindingV2 extends JourneyProgressBinding {

    /**
     * No included layouts; only the root and the ids below are resolved.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 4 come from view ids, and slot 0 is the root container, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalririx.androidkit.R.id.stateTopCheckoutText, 1);
        sViewsWithIds.put(com.zalririx.androidkit.R.id.bus_animation, 2);
        sViewsWithIds.put(com.zalririx.androidkit.R.id.stateCheckoutProgress, 3);
        sViewsWithIds.put(com.zalririx.androidkit.R.id.stateCheckoutText, 4);
    }

    /**
     * All bits are set at the start, so a binding is pending before its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CheckoutProgressBindingV2(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 5 is the array size, which is the largest slot index (4) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CheckoutProgressBindingV2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // There are zero local fields, so nothing is observed. The casts are ordered by the
        // superclass parameters: slot 2 (the animation) first, then slot 0, 3, 4 and 1.
        super(bindingComponent, root, 0
                , (com.zalririx.androidkit.custom.BusAnimation) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.zalririx.androidkit.custom.view.ProgressCircle) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                );
        // Removes the lookup tag from the container after mapping.
        this.checkoutStateContainer.setTag(null);
        setRootTag(root);
        // Makes sure a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit this binding tracks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views depend on data, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
