/*
 * Binds one user details model to a form made of a section header, four text inputs, a date input,
 * a privacy notice text and the root layout. Nothing is observed, so work starts only through
 * setUserDetails or invalidateAll; each sets one bit and requests a rebind. executeBindings walks
 * the model tree top-down with a null check at every level. A missing piece therefore leaves
 * defaults, and those defaults are still written to the views. Autofill hints sit in a separate
 * block that only a full invalidation reaches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.settings.account.user.model.UserDetailUiModel;
import com.zalririx.androidkit.settings.account.user.model.UserDetailsUiModel;
import com.zalririx.common.model.LabelData;
import com.zalririx.common.model.SectionHeaderTextData;
import com.zalririx.common.model.TextData;
import com.zalririx.common.model.TextInputData;
import com.zalririx.common.ui.DateInput;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.TextInput;
import com.zalririx.common.ui.model.DateInputData;
import com.zalririx.common.ui.model.Visibility;

public class UserDetailsBinding extends UserDetailsBindingBase {

    /**
     * There are no included layouts, so mapBindings has nothing to expand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only inputFieldsLayout is mapped by id, into slot 8 of the 9-slot array. Slots 0 to 7
        // hold the root and the bound views that the constructor casts.
        sViewsWithIds.put(R.id.inputFieldsLayout, 8);
    }

    /**
     * Bit 0x01 means the user details model changed, and 0x02 means full invalidation. The
     * starting -1 is replaced with 0x02 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    /**
     * The root ConstraintLayout from slot 0 is held here because executeBindings binds its
     * visibility to the section visibility.
     */
    private final ConstraintLayout rootLayout;

    public UserDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots: the root at 0, the bound views at 1 to 7 and inputFieldsLayout at 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private UserDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange handling none.
        super(bindingComponent, view, 0
                , (DateInput) bindings[5]
                , (TextInput) bindings[6]
                , (Text) bindings[7]
                , (TextInput) bindings[3]
                , (ConstraintLayout) bindings[8]
                , (TextInput) bindings[4]
                , (TextInput) bindings[2]
                , (Label) bindings[1]
        );
        // Tags are cleared on every view that executeBindings writes, including rootLayout once it
        // has been taken from slot 0.
        this.dateInput.setTag(null);
        this.emailInput.setTag(null);
        this.emailPrivacyNoticeView.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneNumberInput.setTag(null);
        this.sectionHeaderView.setTag(null);
        // Attaches this binding to the root view, so the binding can be found from that view.
        setRootTag(view);
        // Sets 0x02, so the first pass runs both the value block and the autofill block.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so pending work is just a non-zero flag set.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x01. Nothing is lost, because 0x02
            // alone satisfies the 0x03 mask that reads the model.
            dirtyFlags = 0x02L;
        }
        // Schedules one executeBindings pass; repeated calls before it runs still lead to a single
        // read of the current model.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId
            , Object object
            , int fieldId
    ) {
        // No LiveData or observable field is ever registered, so no field change arrives here;
        // updates come only through setUserDetails.
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId
            , Object variable
    ) {
        // Only BR.userDetails is accepted. Any other id returns false, and a value of another type
        // fails the cast.
        boolean result = true;
        if (BR.userDetails == variableId) {
            setUserDetails((UserDetailsUiModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setUserDetails(UserDetailsUiModel UserDetails) {
        // The model is stored before its bit is set under the lock, so the pass that clears 0x01
        // reads this model or a newer one.
        this.userDetails = UserDetails;
        synchronized (this) {
            dirtyFlags |= 0x01L;
        }
        // Signals BR.userDetails to listeners of this binding before the rebind is requested.
        notifyPropertyChanged(BR.userDetails);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear in one locked step. A setUserDetails during the pass sets 0x01 again and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once into a local, so the whole pass uses one model reference.
        UserDetailsUiModel userDetails = this.userDetails;

        // Every value starts at a default (0, false or null) and keeps it when any link above it
        // is null. The write block still applies those defaults, so the views are cleared rather
        // than left with old content.
        int userDetailsSectionVisibilityValue = 0;
        java.lang.CharSequence userDetailsEmailPrivacyNoticeText = null;

        int userDetailsDateInputDataVisibility = 0;
        java.lang.CharSequence userDetailsDateInputDataText = null;
        java.lang.CharSequence userDetailsDateInputDataErrorMessage = null;
        java.lang.CharSequence userDetailsDateInputDataHint = null;
        java.lang.CharSequence userDetailsDateInputDataLabel = null;
        java.lang.CharSequence userDetailsDateInputDataLabelContentDescription = null;
        java.lang.CharSequence userDetailsDateInputDataOptionalText = null;

        int userDetailsSectionHeaderDataVisibility = 0;
        java.lang.CharSequence userDetailsSectionHeaderDataText = null;
        java.lang.CharSequence userDetailsSectionHeaderDataContentDescription = null;
        boolean userDetailsSectionHeaderDataIsRequired = false;
        java.lang.Integer userDetailsSectionHeaderDataBackgroundColor = null;

        int userDetailsFirstNameInputVisibilityValue = 0;
        boolean userDetailsFirstNameInputInputEnabled = false;
        int userDetailsFirstNameInputInputInputType = 0;
        java.lang.CharSequence userDetailsFirstNameInputInputErrorMessage = null;
        java.lang.CharSequence userDetailsFirstNameInputInputHelper = null;
        java.lang.CharSequence userDetailsFirstNameInputInputHint = null;
        java.lang.CharSequence userDetailsFirstNameInputInputText = null;
        LabelData userDetailsFirstNameInputInputLabelData = null;
        java.lang.CharSequence userDetailsFirstNameInputInputOptionalText = null;

        int userDetailsLastNameInputVisibilityValue = 0;
        boolean userDetailsLastNameInputInputEnabled = false;
        int userDetailsLastNameInputInputInputType = 0;
        java.lang.CharSequence userDetailsLastNameInputInputErrorMessage = null;
        java.lang.CharSequence userDetailsLastNameInputInputHelper = null;
        java.lang.CharSequence userDetailsLastNameInputInputHint = null;
        java.lang.CharSequence userDetailsLastNameInputInputText = null;
        LabelData userDetailsLastNameInputInputLabelData = null;
        java.lang.CharSequence userDetailsLastNameInputInputOptionalText = null;

        int userDetailsEmailInputVisibilityValue = 0;
        boolean userDetailsEmailInputInputEnabled = false;
        int userDetailsEmailInputInputInputType = 0;
        java.lang.CharSequence userDetailsEmailInputInputErrorMessage = null;
        java.lang.CharSequence userDetailsEmailInputInputHelper = null;
        java.lang.CharSequence userDetailsEmailInputInputHint = null;
        java.lang.CharSequence userDetailsEmailInputInputText = null;
        LabelData userDetailsEmailInputInputLabelData = null;
        java.lang.CharSequence userDetailsEmailInputInputOptionalText = null;

        int userDetailsPhoneNumberInputVisibilityValue = 0;
        boolean userDetailsPhoneNumberInputInputEnabled = false;
        int userDetailsPhoneNumberInputInputInputType = 0;
        java.lang.CharSequence userDetailsPhoneNumberInputInputErrorMessage = null;
        java.lang.CharSequence userDetailsPhoneNumberInputInputHelper = null;
        java.lang.CharSequence userDetailsPhoneNumberInputInputHint = null;
        java.lang.CharSequence userDetailsPhoneNumberInputInputText = null;
        LabelData userDetailsPhoneNumberInputInputLabelData = null;
        java.lang.CharSequence userDetailsPhoneNumberInputInputOptionalText = null;

        // Intermediate model objects, filled one level at a time: the top-level parts first, then
        // each input's TextInputData and Visibility wrapper, then their fields.
        UserDetailUiModel userDetailsFirstNameInput = null;
        UserDetailUiModel userDetailsLastNameInput = null;
        UserDetailUiModel userDetailsEmailInput = null;
        Visibility userDetailsSectionVisibility = null;
        TextData userDetailsEmailPrivacyNotice = null;
        DateInputData userDetailsDateInputData = null;
        UserDetailUiModel userDetailsPhoneNumberInput = null;
        SectionHeaderTextData userDetailsSectionHeaderData = null;

        TextInputData userDetailsFirstNameInputInput = null;
        TextInputData userDetailsLastNameInputInput = null;
        TextInputData userDetailsEmailInputInput = null;
        TextInputData userDetailsPhoneNumberInputInput = null;
        Visibility userDetailsFirstNameInputVisibility = null;
        Visibility userDetailsLastNameInputVisibility = null;
        Visibility userDetailsEmailInputVisibility = null;
        Visibility userDetailsPhoneNumberInputVisibility = null;

        // Runs on 0x01 or 0x02, that is after setUserDetails or invalidateAll. Example:
        // setUserDetails alone gives 0x01, and 0x01 & 0x03 is 1, so the values are read; 0x01 &
        // 0x02 is 0, so the autofill block is skipped.
        if ((dirtyFlags & 0x03L) != 0) {


            // A null model skips every read here, so each nested null check below also fails and
            // the views receive only defaults.
            if (userDetails != null) {
                // read userDetails.firstNameInput
                userDetailsFirstNameInput = userDetails.getFirstName();
                // read userDetails.lastNameInput
                userDetailsLastNameInput = userDetails.getLastName();
                // read userDetails.emailInput
                userDetailsEmailInput = userDetails.getEmail();
                // read userDetails.sectionVisibility
                userDetailsSectionVisibility = userDetails.getSectionVisibility();
                // read userDetails.emailPrivacyNotice
                userDetailsEmailPrivacyNotice = userDetails.getEmailPrivacyNotice();
                // read userDetails.dateInput
                userDetailsDateInputData = userDetails.getDateInputData();
                // read userDetails.phoneNumberInput
                userDetailsPhoneNumberInput = userDetails.getPhoneNumber();
                // read userDetails.sectionHeader
                userDetailsSectionHeaderData = userDetails.getSectionHeader();
            }


            // Each input model yields two children, its input data and a Visibility wrapper, and
            // each is null-checked on its own.
            if (userDetailsFirstNameInput != null) {
                // read userDetails.firstNameInput.input
                userDetailsFirstNameInputInput = userDetailsFirstNameInput.getInput();
                // read userDetails.firstNameInput.visibility
                userDetailsFirstNameInputVisibility = userDetailsFirstNameInput.getVisibility();
            }
            if (userDetailsLastNameInput != null) {
                // read userDetails.lastNameInput.input
                userDetailsLastNameInputInput = userDetailsLastNameInput.getInput();
                // read userDetails.lastNameInput.visibility
                userDetailsLastNameInputVisibility = userDetailsLastNameInput.getVisibility();
            }
            if (userDetailsEmailInput != null) {
                // read userDetails.emailInput.input
                userDetailsEmailInputInput = userDetailsEmailInput.getInput();
                // read userDetails.emailInput.visibility
                userDetailsEmailInputVisibility = userDetailsEmailInput.getVisibility();
            }
            // A Visibility wrapper is unwrapped to an int, and a null wrapper leaves 0. For
            // rootLayout, 0 is View.VISIBLE, so a missing section visibility shows the section.
            if (userDetailsSectionVisibility != null) {
                // read userDetails.sectionVisibility.value
                userDetailsSectionVisibilityValue = userDetailsSectionVisibility.getValue();
            }
            // A null notice leaves the text null, which is then passed to TextViewBindingAdapter.
            if (userDetailsEmailPrivacyNotice != null) {
                // read userDetails.emailPrivacyNotice.text
                userDetailsEmailPrivacyNoticeText = userDetailsEmailPrivacyNotice.getText();
            }
            // The date input carries its fields directly instead of through TextInputData and a
            // Visibility wrapper, so its visibility is already an int.
            if (userDetailsDateInputData != null) {
                // read userDetails.dateInput.labelContentDescription
                userDetailsDateInputDataLabelContentDescription = userDetailsDateInputData.getLabelContentDescription();
                // read userDetails.dateInput.optionalText
                userDetailsDateInputDataOptionalText = userDetailsDateInputData.getOptionalText();
                // read userDetails.dateInput.errorMessage
                userDetailsDateInputDataErrorMessage = userDetailsDateInputData.getErrorMessage();
                // read userDetails.dateInput.hint
                userDetailsDateInputDataHint = userDetailsDateInputData.getHint();
                // read userDetails.dateInput.text
                userDetailsDateInputDataText = userDetailsDateInputData.getText();
                // read userDetails.dateInput.visibility
                userDetailsDateInputDataVisibility = userDetailsDateInputData.getVisibility();
                // read userDetails.dateInput.label
                userDetailsDateInputDataLabel = userDetailsDateInputData.getLabel();
            }
            // The phone input follows the same two-child pattern as the other text inputs.
            if (userDetailsPhoneNumberInput != null) {
                // read userDetails.phoneNumberInput.input
                userDetailsPhoneNumberInputInput = userDetailsPhoneNumberInput.getInput();
                // read userDetails.phoneNumberInput.visibility
                userDetailsPhoneNumberInputVisibility = userDetailsPhoneNumberInput.getVisibility();
            }
            // backgroundColor is a nullable Integer and is passed on unchanged, null included.
            if (userDetailsSectionHeaderData != null) {
                // read userDetails.sectionHeader.visibility
                userDetailsSectionHeaderDataVisibility = userDetailsSectionHeaderData.getVisibility();
                // read userDetails.sectionHeader.text
                userDetailsSectionHeaderDataText = userDetailsSectionHeaderData.getText();
                // read userDetails.sectionHeader.contentDescription
                userDetailsSectionHeaderDataContentDescription = userDetailsSectionHeaderData.getContentDescription();
                // read userDetails.sectionHeader.required
                userDetailsSectionHeaderDataIsRequired = userDetailsSectionHeaderData.isRequired();
                // read userDetails.sectionHeader.backgroundColor
                userDetailsSectionHeaderDataBackgroundColor = userDetailsSectionHeaderData.getBackgroundColor();
            }
            // A text input gets its text, hint, helper, label data, input type, enabled state,
            // optional text and error only from a non-null TextInputData. Otherwise enabled stays
            // false and input type stays 0.
            if (userDetailsFirstNameInputInput != null) {
                // read userDetails.firstNameInput.input.helper
                userDetailsFirstNameInputInputHelper = userDetailsFirstNameInputInput.getHelper();
                // read userDetails.firstNameInput.input.labelData
                userDetailsFirstNameInputInputLabelData = userDetailsFirstNameInputInput.getLabelData();
                // read userDetails.firstNameInput.input.inputType
                userDetailsFirstNameInputInputInputType = userDetailsFirstNameInputInput.getInputType();
                // read userDetails.firstNameInput.input.hint
                userDetailsFirstNameInputInputHint = userDetailsFirstNameInputInput.getHint();
                // read userDetails.firstNameInput.input.enabled
                userDetailsFirstNameInputInputEnabled = userDetailsFirstNameInputInput.isEnabled();
                // read userDetails.firstNameInput.input.text
                userDetailsFirstNameInputInputText = userDetailsFirstNameInputInput.getText();
                // read userDetails.firstNameInput.input.optionalText
                userDetailsFirstNameInputInputOptionalText = userDetailsFirstNameInputInput.getOptionalText();
                // read userDetails.firstNameInput.input.errorMessage
                userDetailsFirstNameInputInputErrorMessage = userDetailsFirstNameInputInput.getErrorMessage();
            }
            // A null wrapper here leaves visibility 0 for the first-name input.
            if (userDetailsFirstNameInputVisibility != null) {
                // read userDetails.firstNameInput.visibility.value
                userDetailsFirstNameInputVisibilityValue = userDetailsFirstNameInputVisibility.getValue();
            }
            // Same eight reads as for the first name; the getter order differs, but each value
            // lands in its own local.
            if (userDetailsLastNameInputInput != null) {
                // read userDetails.lastNameInput.input.text
                userDetailsLastNameInputInputText = userDetailsLastNameInputInput.getText();
                // read userDetails.lastNameInput.input.optionalText
                userDetailsLastNameInputInputOptionalText = userDetailsLastNameInputInput.getOptionalText();
                // read userDetails.lastNameInput.input.errorMessage
                userDetailsLastNameInputInputErrorMessage = userDetailsLastNameInputInput.getErrorMessage();
                // read userDetails.lastNameInput.input.hint
                userDetailsLastNameInputInputHint = userDetailsLastNameInputInput.getHint();
                // read userDetails.lastNameInput.input.helper
                userDetailsLastNameInputInputHelper = userDetailsLastNameInputInput.getHelper();
                // read userDetails.lastNameInput.input.labelData
                userDetailsLastNameInputInputLabelData = userDetailsLastNameInputInput.getLabelData();
                // read userDetails.lastNameInput.input.inputType
                userDetailsLastNameInputInputInputType = userDetailsLastNameInputInput.getInputType();
                // read userDetails.lastNameInput.input.enabled
                userDetailsLastNameInputInputEnabled = userDetailsLastNameInputInput.isEnabled();
            }
            if (userDetailsLastNameInputVisibility != null) {
                // read userDetails.lastNameInput.visibility.value
                userDetailsLastNameInputVisibilityValue = userDetailsLastNameInputVisibility.getValue();
            }
            // Same eight reads for the email input.
            if (userDetailsEmailInputInput != null) {
                // read userDetails.emailInput.input.labelData
                userDetailsEmailInputInputLabelData = userDetailsEmailInputInput.getLabelData();
                // read userDetails.emailInput.input.text
                userDetailsEmailInputInputText = userDetailsEmailInputInput.getText();
                // read userDetails.emailInput.input.errorMessage
                userDetailsEmailInputInputErrorMessage = userDetailsEmailInputInput.getErrorMessage();
                // read userDetails.emailInput.input.inputType
                userDetailsEmailInputInputInputType = userDetailsEmailInputInput.getInputType();
                // read userDetails.emailInput.input.enabled
                userDetailsEmailInputInputEnabled = userDetailsEmailInputInput.isEnabled();
                // read userDetails.emailInput.input.helper
                userDetailsEmailInputInputHelper = userDetailsEmailInputInput.getHelper();
                // read userDetails.emailInput.input.optionalText
                userDetailsEmailInputInputOptionalText = userDetailsEmailInputInput.getOptionalText();
                // read userDetails.emailInput.input.hint
                userDetailsEmailInputInputHint = userDetailsEmailInputInput.getHint();
            }
            // A null wrapper leaves visibility 0 for the email input.
            if (userDetailsEmailInputVisibility != null) {
                // read userDetails.emailInput.visibility.value
                userDetailsEmailInputVisibilityValue = userDetailsEmailInputVisibility.getValue();
            }
            // Same eight reads for the phone input.
            if (userDetailsPhoneNumberInputInput != null) {
                // read userDetails.phoneNumberInput.input.inputType
                userDetailsPhoneNumberInputInputInputType = userDetailsPhoneNumberInputInput.getInputType();
                // read userDetails.phoneNumberInput.input.optionalText
                userDetailsPhoneNumberInputInputOptionalText = userDetailsPhoneNumberInputInput.getOptionalText();
                // read userDetails.phoneNumberInput.input.helper
                userDetailsPhoneNumberInputInputHelper = userDetailsPhoneNumberInputInput.getHelper();
                // read userDetails.phoneNumberInput.input.enabled
                userDetailsPhoneNumberInputInputEnabled = userDetailsPhoneNumberInputInput.isEnabled();
                // read userDetails.phoneNumberInput.input.errorMessage
                userDetailsPhoneNumberInputInputErrorMessage = userDetailsPhoneNumberInputInput.getErrorMessage();
                // read userDetails.phoneNumberInput.input.text
                userDetailsPhoneNumberInputInputText = userDetailsPhoneNumberInputInput.getText();
                // read userDetails.phoneNumberInput.input.labelData
                userDetailsPhoneNumberInputInputLabelData = userDetailsPhoneNumberInputInput.getLabelData();
                // read userDetails.phoneNumberInput.input.hint
                userDetailsPhoneNumberInputInputHint = userDetailsPhoneNumberInputInput.getHint();
            }
            // A null wrapper leaves visibility 0 for the phone input.
            if (userDetailsPhoneNumberInputVisibility != null) {
                // read userDetails.phoneNumberInput.visibility.value
                userDetailsPhoneNumberInputVisibilityValue = userDetailsPhoneNumberInputVisibility.getValue();
            }
        }
        // Uses the same 0x03 mask as the reads, so writes happen exactly when the values were
        // recomputed. Every property of every view is written, whether it changed or not.
        if ((dirtyFlags & 0x03L) != 0) {
            // dateInput receives its text, visibility, error, hint, label, label content
            // description and optional text; a null DateInputData clears each one.
            this.dateInput.setText(userDetailsDateInputDataText);
            this.dateInput.setVisibility(userDetailsDateInputDataVisibility);
            this.dateInput.setError(userDetailsDateInputDataErrorMessage);
            this.dateInput.setHint(userDetailsDateInputDataHint);
            this.dateInput.setLabel(userDetailsDateInputDataLabel);
            this.dateInput.setLabelContentDescription(userDetailsDateInputDataLabelContentDescription);
            this.dateInput.setOptionalText(userDetailsDateInputDataOptionalText);
            // Each text input receives the same nine properties: enabled, input type, visibility,
            // error, helper, hint, text, label data and optional text.
            this.emailInput.setEnabled(userDetailsEmailInputInputEnabled);
            this.emailInput.setInputType(userDetailsEmailInputInputInputType);
            this.emailInput.setVisibility(userDetailsEmailInputVisibilityValue);
            this.emailInput.setError(userDetailsEmailInputInputErrorMessage);
            this.emailInput.setHelper(userDetailsEmailInputInputHelper);
            this.emailInput.setHint(userDetailsEmailInputInputHint);
            this.emailInput.setInputText(userDetailsEmailInputInputText);
            this.emailInput.setLabel(userDetailsEmailInputInputLabelData);
            this.emailInput.setOptionalText(userDetailsEmailInputInputOptionalText);
            // The privacy notice goes through TextViewBindingAdapter instead of a setter on the Text view.
            TextViewBindingAdapter.setText(this.emailPrivacyNoticeView, userDetailsEmailPrivacyNoticeText);
            // For the first name, false and 0 reach setEnabled and setInputType when its input
            // data is null.
            this.firstNameInput.setEnabled(userDetailsFirstNameInputInputEnabled);
            this.firstNameInput.setInputType(userDetailsFirstNameInputInputInputType);
            this.firstNameInput.setVisibility(userDetailsFirstNameInputVisibilityValue);
            this.firstNameInput.setError(userDetailsFirstNameInputInputErrorMessage);
            this.firstNameInput.setHelper(userDetailsFirstNameInputInputHelper);
            this.firstNameInput.setHint(userDetailsFirstNameInputInputHint);
            this.firstNameInput.setInputText(userDetailsFirstNameInputInputText);
            this.firstNameInput.setLabel(userDetailsFirstNameInputInputLabelData);
            this.firstNameInput.setOptionalText(userDetailsFirstNameInputInputOptionalText);
            // The last name gets the same nine writes, fed from its own locals.
            this.lastNameInput.setEnabled(userDetailsLastNameInputInputEnabled);
            this.lastNameInput.setInputType(userDetailsLastNameInputInputInputType);
            this.lastNameInput.setVisibility(userDetailsLastNameInputVisibilityValue);
            this.lastNameInput.setError(userDetailsLastNameInputInputErrorMessage);
            this.lastNameInput.setHelper(userDetailsLastNameInputInputHelper);
            this.lastNameInput.setHint(userDetailsLastNameInputInputHint);
            this.lastNameInput.setInputText(userDetailsLastNameInputInputText);
            this.lastNameInput.setLabel(userDetailsLastNameInputInputLabelData);
            this.lastNameInput.setOptionalText(userDetailsLastNameInputInputOptionalText);
            // Section visibility is applied to the whole root layout, so a non-visible value hides
            // every field together.
            this.rootLayout.setVisibility(userDetailsSectionVisibilityValue);
            // The phone input gets the same nine writes as the other text inputs.
            this.phoneNumberInput.setEnabled(userDetailsPhoneNumberInputInputEnabled);
            this.phoneNumberInput.setInputType(userDetailsPhoneNumberInputInputInputType);
            this.phoneNumberInput.setVisibility(userDetailsPhoneNumberInputVisibilityValue);
            this.phoneNumberInput.setError(userDetailsPhoneNumberInputInputErrorMessage);
            this.phoneNumberInput.setHelper(userDetailsPhoneNumberInputInputHelper);
            this.phoneNumberInput.setHint(userDetailsPhoneNumberInputInputHint);
            this.phoneNumberInput.setInputText(userDetailsPhoneNumberInputInputText);
            this.phoneNumberInput.setLabel(userDetailsPhoneNumberInputInputLabelData);
            this.phoneNumberInput.setOptionalText(userDetailsPhoneNumberInputInputOptionalText);
            // Header text, visibility, background color and the required flag are set whenever
            // this block runs. The content description below also depends on the build SDK check.
            this.sectionHeaderView.setText(userDetailsSectionHeaderDataText);
            this.sectionHeaderView.setVisibility(userDetailsSectionHeaderDataVisibility);
            this.sectionHeaderView.setFieldBackgroundColor(userDetailsSectionHeaderDataBackgroundColor);
            this.sectionHeaderView.setIsRequired(userDetailsSectionHeaderDataIsRequired);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.sectionHeaderView.setContentDescription(userDetailsSectionHeaderDataContentDescription);
            }
        }
        // Only invalidateAll sets 0x02, so the hints are applied once per full invalidation, the
        // constructor's included, and never on model changes.
        if ((dirtyFlags & 0x02L) != 0) {
            // api target 26

            if (ViewDataBinding.getBuildSdkInt() >= 26) {
                // Each input gets a fresh array from its own split call, so no array is shared
                // between views.
                this.emailInput.setAutofillHints(
                        "name".split("")
                );
                this.firstNameInput.setAutofillHints(
                        "name".split("")
                );
                this.lastNameInput.setAutofillHints(
                        "name".split("")
                );
                this.phoneNumberInput.setAutofillHints(
                        "name".split("")
                );
            }
        }
    }
}
