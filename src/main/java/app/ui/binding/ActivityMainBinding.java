/*
 * Declares the typed view handles for the activity_main layout and inflates that layout through
 * the data-binding runtime, which hands back a concrete subclass built from the inflated tree. The
 * fields are final and set once in the protected constructor, so a subclass must supply every
 * view, in the constructor's parameter order, before any of them can be used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import app.binding2.ToolbarWithTitleBinding;

import com.zalririx.androidkit.R;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {


    public final NavigationView navigationView;
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView navHostFragment;
    public final CoordinatorLayout coordinatorLayout;
    public final ToolbarWithTitleBinding toolbarBinding;



    protected ActivityMainBinding(
            Object _bindingComponent
            , View _root
            , int _localFieldCount
            , CoordinatorLayout coordinatorLayout
            , DrawerLayout drawerLayout
            , ToolbarWithTitleBinding toolbarBinding
            , NavigationView navigationView
            , FragmentContainerView navHostFragment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.toolbarBinding = toolbarBinding;
        this.navigationView = navigationView;
        this.navHostFragment = navHostFragment;
    }


    /**
     * Delegates to the two-argument form with a null component, so no custom binding component is
     * supplied to the inflation.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, then casts the runtime's result, so the
        // layout's root must resolve to a subclass of this type.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }
}
