/*
 * Base binding for the PIN settings layout. It holds the PIN screen's views, two input-label
 * includes, and the current fragment and view model. Subclasses implement the two setters, and the
 * static inflate methods build a concrete binding from the fragment_pin_number_settings layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding2.InputLabelBinding;
import app.phoneverification.PhoneVerificationViewModel;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.custom.PinEditText;
import com.zalririx.androidkit.login.ui.pinnumber.PinNumberFragment;

public abstract class PinNumberSettingsBinding extends ViewDataBinding {

    @NonNull
    public final TextView enterPinText;
    @NonNull
    public final TextView pinLabel;
    @NonNull
    public final PinEditText pinInput;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView pinSubtitle;
    @NonNull
    public final InputLabelBinding titleInclude;
    @NonNull
    public final InputLabelBinding inputInclude;
    /**
     * Written by the subclass setters and read back by the getters below; either may be null until
     * set.
     */
    @Nullable
    protected PinNumberFragment mFragment;
    @Nullable
    protected PhoneVerificationViewModel mViewModel;

    protected PinNumberSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView enterPinText, TextView pinLabel, InputLabelBinding titleInclude, TextView pinSubtitle, PinEditText pinInput, ProgressBar progressBar, InputLabelBinding inputInclude, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enterPinText = enterPinText;
        this.pinLabel = pinLabel;
        this.titleInclude = titleInclude;
        this.pinSubtitle = pinSubtitle;
        this.pinInput = pinInput;
        this.progressBar = progressBar;
        this.inputInclude = inputInclude;
        this.submitButton = submitButton;
    }

    public abstract void setFragment(@Nullable PinNumberFragment Fragment);

    public abstract void setViewModel(@Nullable PhoneVerificationViewModel ViewModel);

    @Nullable
    public PinNumberFragment getFragment() {
        return mFragment;
    }

    @Nullable
    public PhoneVerificationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PinNumberSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // The default component is fetched and then discarded; the inflation itself passes a null
        // binding component.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, root, attachToParent, null);
    }

    @NonNull
    public static PinNumberSettingsBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding that data binding associates
        // with it. The cast requires that binding to be a PinNumberSettingsBinding subclass.
        return (PinNumberSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pin_number_settings, root, attachToParent, bindingComponent);
    }
}
