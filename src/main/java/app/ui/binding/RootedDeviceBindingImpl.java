/*
 * Concrete holder for the rooted-device layout, with no variables or binding expressions. It maps
 * the root scroll view and seven views that have ids into slots and hands them to
 * FragmentRootedDeviceBinding. Its dirty-flag methods only track whether the initial pass has run,
 * and executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Text;

public class RootedDeviceBindingImpl extends FragmentRootedDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which superclass field each view fills in the constructor call
        // below; slot 0 is the root.
        sViewsWithIds.put(R.id.topSection, 1);
        sViewsWithIds.put(R.id.headerContainer, 2);
        sViewsWithIds.put(R.id.rootedHeader, 3);
        sViewsWithIds.put(R.id.busImage, 4);
        sViewsWithIds.put(R.id.verticalCenterGuide, 5);
        sViewsWithIds.put(R.id.rootedTitle, 6);
        sViewsWithIds.put(R.id.rootedSubTitle, 7);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public RootedDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RootedDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By slot, icon is busImage, divider is headerContainer, title is rootedHeader, subtitle
        // is rootedSubTitle, description is rootedTitle, rootLayout is topSection, and
        // verticalCenterGuide is the view with that same id.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (Text) bindings[7]
            , (Text) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[5]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Setting it makes hasPendingBindings report true until
                // executeBindings clears it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on any state, so clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
