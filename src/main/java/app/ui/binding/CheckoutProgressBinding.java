/*
 * Sets up a five-view checkout progress layout that has no bound variables. The constructor maps
 * the views by index into a binding array and hands them to JourneyProgressBinding. From then on,
 * only a dirty flag is managed. invalidateAll sets the flag and requests a rebind, and
 * hasPendingBindings reports it. executeBindings clears the flag without touching any view, so the
 * views keep whatever state other code gives them.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CheckoutProgressBinding extends JourneyProgressBinding {

    /**
     * No included layouts, so mapBindings only resolves the root and the id table below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, for ids 1 to 4. Slot 0 is left for
        // the root container, which mapBindings resolves by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalririx.androidkit.R.id.stateTopCheckoutText, 1);
        sViewsWithIds.put(com.zalririx.androidkit.R.id.bus_animation, 2);
        sViewsWithIds.put(com.zalririx.androidkit.R.id.stateCheckoutProgress, 3);
        sViewsWithIds.put(com.zalririx.androidkit.R.id.stateCheckoutText, 4);
    }

    /**
     * Starts as -1 (all bits set), so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public CheckoutProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The slot count 5 must equal the highest slot used (4) plus one, or mapBindings has no
        // room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CheckoutProgressBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange handles no cases. The casts follow the superclass parameter order, not
        // slot order: slot 2 is passed first.
        super(bindingComponent, root, 0
                , (com.zalririx.androidkit.custom.BusAnimation) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.zalririx.androidkit.custom.view.ProgressCircle) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                );
        // Clears the lookup tag on the container once it has been resolved into its field.
        this.checkoutStateContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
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
            // With nothing to bind, resetting the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
