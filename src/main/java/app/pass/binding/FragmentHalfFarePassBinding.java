/*
 * Abstract data-binding base for the fragment_half_fare_pass layout. It exposes the layout's views
 * as final fields and holds the bindable view model and fragment. Its inflate methods let
 * ViewDataBinding.inflateInternal build the generated subclass, which passes the mapped views up
 * through the protected constructor.
 */
package app.pass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.pass.R;
import com.zalririx.pass.ui.halfFare.HalfFarePassFragment;

import pass.halffare.HalfFarePassViewModel;

public abstract class FragmentHalfFarePassBinding extends ViewDataBinding {
    @NonNull
    public final ButtonRounded roundedButton;

    @NonNull
    public final Button button;

    @NonNull
    public final Text halfFareAddedDescription;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final Text headerText;

    /**
     * Binding of the included item_travel_pass layout rather than a plain view; its view is
     * reached through getRoot().
     */
    @NonNull
    public final ItemTravelPassBinding travelPass;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final Text passName;

    @NonNull
    public final Text passDescription;

    @NonNull
    public final View passNameSpacingTop;

    /**
     * Written by the subclass setter and read at bind and click time; null until set, in which
     * case clicks do nothing and the values fall back to defaults.
     */
    @Bindable
    protected HalfFarePassViewModel viewModel;

    @Bindable
    protected HalfFarePassFragment fragment;

    /**
     * _localFieldCount is how many observed fields the subclass registers listeners for; the view
     * arguments come from the slots the subclass maps.
     */
    protected FragmentHalfFarePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonRounded roundedButton, Button button, Text halfFareAddedDescription,
            ProgressBar progress, Text headerText, ItemTravelPassBinding travelPass, ImageView icon,
            Text passName, Text passDescription, View passNameSpacingTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundedButton = roundedButton;
        this.button = button;
        this.halfFareAddedDescription = halfFareAddedDescription;
        this.progress = progress;
        this.headerText = headerText;
        this.travelPass = travelPass;
        this.icon = icon;
        this.passName = passName;
        this.passDescription = passDescription;
        this.passNameSpacingTop = passNameSpacingTop;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind rather than updating
     * views immediately.
     */
    public abstract void setViewModel(@Nullable HalfFarePassViewModel viewModel);

    public abstract void setFragment(@Nullable HalfFarePassFragment fragment);

    @NonNull
    public static FragmentHalfFarePassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentHalfFarePassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is forwarded as the binding component for this inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_half_fare_pass, root, attachToRoot, component);
    }
}
