/*
 * Concrete binding for the activity_main layout: it collects the layout's views into a six-slot
 * array, passes them to the base constructor and then follows the dirty-flag cycle. The layout has
 * no variables, so invalidateAll sets a single flag, requestRebind schedules executeBindings, and
 * executeBindings only clears that flag without rewriting any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import app.binding2.ToolbarWithTitleBinding;

import com.zalririx.androidkit.R;
import com.google.android.material.navigation.NavigationView;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array: 2 the toolbar include, 3 the drawer, 4 the nav
     * host and 5 the navigation view; slots 0 and 1, the root coordinator and the drawer content
     * layout, are filled by mapBindings outside this map.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.main_toolbar, 2);
        viewsWithIds.put(R.id.drawer, 3);
        viewsWithIds.put(R.id.nav_host, 4);
        viewsWithIds.put(R.id.menuNavigation, 5);
    }

    // views
    private final LinearLayout drawerContentLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 before any
     * binding runs.
     */
    private long dirtyFlags = -1;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                includedLayouts, viewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[0]
                , (DrawerLayout) bindings[3]
                , bindings[2] != null ? ToolbarWithTitleBinding.bind((View) bindings[2]) : null
                , (NavigationView) bindings[5]
                , (FragmentContainerView) bindings[4]
        );
        this.coordinatorLayout.setTag(null);
        this.drawerContentLayout = (LinearLayout) bindings[1];
        this.drawerContentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag and asks for a rebind, so hasPendingBindings reports true until
     * executeBindings next clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags =1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
