/*
 * Binds a location-permission screen to its LocationPermissionRequestFragment and wires the single
 * button to the fragment's navigateForward. The click listener is built once in the constructor
 * and attached on a full rebind. The fragment is looked up only when a click happens, so
 * setFragment needs no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import app.listeners.ItemClickListener;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.signup.locationPermission.LocationPermissionRequestFragment;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;

public class LocationPermissionBinding2 extends LocationPermissionBinding implements ItemClickListener.ItemClickCallback  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Slots 2 to 6 hold views that have ids but no binding expression; mapBindings captures
        // them so the parent class can expose them.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.locationHeader, 2);
        viewsWithIds.put(R.id.locationImage, 3);
        viewsWithIds.put(R.id.verticalCenterGuide, 4);
        viewsWithIds.put(R.id.locationTitle, 5);
        viewsWithIds.put(R.id.locationSubTitle, 6);
    }

    private final View.OnClickListener callback;

    public LocationPermissionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private LocationPermissionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root frame and slot 1 the button; only these two have their tags cleared
        // below.
        super(bindingComponent, root, 0
            , (ButtonRounded) bindings[1], (TextView) bindings[2]
            , (ImageView) bindings[3], (Text) bindings[6]
            , (Text) bindings[5], (FrameLayout) bindings[0]
            , (Guideline) bindings[4]
            );
        this.button.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        // A single listener instance, with this binding passed as the callback. It is created
        // before invalidateAll so the first pass has a listener to attach.
        this.callback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.fragment == variableId) {
                setFragment((LocationPermissionRequestFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setFragment(LocationPermissionRequestFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit 0x2 attaches the listener, so it is set on the first pass and
        // after invalidateAll, not on every setFragment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(callback);
        }
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        LocationPermissionRequestFragment fragment = this.fragment;
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.navigateForward();
        }
    }
    private long dirtyFlags = 0xffffffffffffffffL;
}
