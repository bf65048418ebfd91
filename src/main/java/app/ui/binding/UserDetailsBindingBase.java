package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalririx.androidkit.settings.account.user.model.UserDetailsUiModel;
import com.zalririx.common.ui.DateInput;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.TextInput;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the user details form's views and its UserDetailsUiModel. Subclasses supply the setter
 * logic that applies the model.
 */
public abstract class UserDetailsBindingBase extends ViewDataBinding {

    public final ConstraintLayout container;

    public final DateInput dateInput;

    public final Text emailPrivacyText;

    public final TextInput firstTextInput;

    public final TextInput fourthTextInput;

    public final Label sectionHeader;

    public final TextInput secondTextInput;

    public final TextInput thirdTextInput;

    protected UserDetailsUiModel userDetails;

    /**
     * The parameter order differs from the field declaration order. Callers must pass the views in
     * the parameter order, since several share the TextInput type and a swap would still compile.
     */
    protected UserDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, DateInput dateInput,
            TextInput firstTextInput, Text emailPrivacyText, TextInput secondTextInput, ConstraintLayout container,
            TextInput thirdTextInput, TextInput fourthTextInput, Label sectionHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateInput = dateInput;
        this.firstTextInput = firstTextInput;
        this.emailPrivacyText = emailPrivacyText;
        this.secondTextInput = secondTextInput;
        this.container = container;
        this.thirdTextInput = thirdTextInput;
        this.fourthTextInput = fourthTextInput;
        this.sectionHeader = sectionHeader;
    }

    public abstract void setUserDetails(UserDetailsUiModel userDetails);
}
