/*
 * Declares the typed view references and the single view-model variable for the permission-request
 * layout, and inflates that layout into a binding object. A concrete subclass resolves the views
 * and hands them to the constructor. The subclass must also implement setViewModel, which fills
 * the field that getViewModel returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.injection.FragmentInjector;
import com.zalririx.androidkit.R;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;

public abstract class ActivityPermissionRequestBinding extends ViewDataBinding {
    // views
    public final TextView headerView;
    public final ImageView imageView;
    public final Text titleText;
    public final Text subtitleText;
    public final ButtonRounded actionButton;
    public final ConstraintLayout topSection;
    public final Guideline verticalGuide;
    // variables
    protected FragmentInjector viewModel;


    /**
     * Views arrive already looked up and cast by the subclass, and _localFieldCount is the number
     * of observable fields that subclass will register.
     */
    protected ActivityPermissionRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerView, ImageView imageView, Text titleText, Text subtitleText
        , ButtonRounded actionButton, ConstraintLayout topSection, Guideline verticalGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.topSection = topSection;
        this.verticalGuide = verticalGuide;
    }

    public static ActivityPermissionRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is looked up but not forwarded, so the overload below always
        // receives a null binding component from this path.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ActivityPermissionRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only because the library maps this layout to a subclass of this type; a
        // layout mapped to any other binding class would fail here with ClassCastException.
        return (ActivityPermissionRequestBinding) inflateInternal(inflater, R.layout.fragment_activity_permission_request, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(FragmentInjector viewModel);

    public FragmentInjector getViewModel() {
        return viewModel;
    }
}
