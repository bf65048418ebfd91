/*
 * Declares the base binding for a settings screen built around an on/off switch. It exposes the
 * root layout, a progress circle, a snackbar view, the switch and the title, image and description
 * views, and keeps the view model for a subclass to bind. Its inflate helpers build the layout and
 * return it typed as this binding.
 */
package app.mitavio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.reporter.ui.SnackBarView;
import com.zalririx.androidkit.custom.view.ProgressCircle;
import com.zalririx.mitavio.R;

import mitavio.MitaVioSettingsViewModel;

public abstract class FragmentMitaVioSettingsBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ProgressCircle progressCircle;
    public final TextView titleText;
    public final ImageView mitaVioImage;
    public final SnackBarView snackBarView;
    public final SwitchCompat enableSwitch;
    public final TextView descriptionText;

    protected MitaVioSettingsViewModel viewModel;

    /**
     * Each view is stored exactly as the subclass passes it. localFieldCount sizes the base
     * class's table of observed fields.
     */
    protected FragmentMitaVioSettingsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout, ProgressCircle progressCircle, TextView textView, ImageView imageView, SnackBarView snackBarView, SwitchCompat switchCompat, TextView textView3) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = constraintLayout;
        this.progressCircle = progressCircle;
        this.titleText = textView;
        this.mitaVioImage = imageView;
        this.snackBarView = snackBarView;
        this.enableSwitch = switchCompat;
        this.descriptionText = textView3;
    }

    /**
     * The subclass stores the model, marks its own dirty bit and schedules a rebind rather than
     * updating views at once.
     */
    public abstract void setViewModel(MitaVioSettingsViewModel mitaVioSettingsViewModel);

    public static FragmentMitaVioSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return FragmentMitaVioSettingsBinding.inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentMitaVioSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on this layout resource binding to a subclass of this type.
        return (FragmentMitaVioSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_smart_stop_settings, root, attachToRoot, component);
    }
}
