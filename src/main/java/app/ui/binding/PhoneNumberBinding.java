/*
 * Holds the views of the mobile-number entry screen and its MobileNumberViewModel, and inflates
 * fragment_mobile_number into a binding of this type. A subclass provides setViewModel and the
 * binding logic.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.login.ui.phonenumber.MobileNumberViewModel;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;

public abstract class PhoneNumberBinding extends ViewDataBinding {

    public final Button buttonNext;
    public final TextView titleText;
    public final Text descriptionText;
    public final Label errorLabel;
    public final Text hintText;
    public final EditText phoneNumberInput;
    public final Text countryText;
    /**
     * Read through getViewModel and written by the subclass's setter.
     */
    protected MobileNumberViewModel mViewModel;

    protected PhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonNext
        , TextView titleText
        , Text descriptionText
        , Label errorLabel
        , Text hintText
        , EditText phoneNumberInput
        , Text countryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.errorLabel = errorLabel;
        this.hintText = hintText;
        this.phoneNumberInput = phoneNumberInput;
        this.countryText = countryText;
    }

    public  MobileNumberViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(MobileNumberViewModel ViewModel);

    /**
     * attachToParent follows LayoutInflater rules: when true the new root is added to parent,
     * otherwise parent only supplies layout params. The component passed on is null.
     */
    public static PhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    /**
     * Delegates to ViewDataBinding.inflateInternal with the fragment_mobile_number layout id and
     * the given component, which may be null, as in inflate above.
     */
    public static PhoneNumberBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mobile_number, parent, attachToParent, component);
    }
}
