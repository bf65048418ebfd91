/*
 * Holds the form views for user details and the UserDetailsUiModel that a subclass binds into
 * them; nothing here reads the model or touches the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalririx.androidkit.settings.account.user.model.UserDetailsUiModel;
import com.zalririx.common.ui.DateInput;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.TextInput;
import androidx.databinding.ViewDataBinding;

public abstract class UserDetailsBindingBase extends ViewDataBinding {

    public final ConstraintLayout container;

    public final DateInput dateInput;

    public final Text emailPrivacyNoticeView;

    public final TextInput emailInput;

    public final TextInput firstNameInput;

    public final Label sectionHeaderView;

    public final TextInput lastNameInput;

    public final TextInput phoneNumberInput;

    /**
     * Protected so that the subclass's setUserDetails can store it; it is null until that happens.
     */
    protected UserDetailsUiModel userDetails;

    /**
     * The views come in a different order from the field declarations, so a subclass must match
     * this signature, with dateInput first and sectionHeaderView last.
     */
    protected UserDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, DateInput dateInput,
            TextInput emailInput, Text emailPrivacyNoticeView, TextInput lastNameInput, ConstraintLayout container,
            TextInput phoneNumberInput, TextInput firstNameInput, Label sectionHeaderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateInput = dateInput;
        this.emailInput = emailInput;
        this.emailPrivacyNoticeView = emailPrivacyNoticeView;
        this.lastNameInput = lastNameInput;
        this.container = container;
        this.phoneNumberInput = phoneNumberInput;
        this.firstNameInput = firstNameInput;
        this.sectionHeaderView = sectionHeaderView;
    }

    /**
     * No getter exists, so the model is reachable only through the subclass.
     */
    public abstract void setUserDetails(UserDetailsUiModel userDetails);
}
