/*
 * Binds the econtext form layout to typed view references. These are five input views (a country
 * auto-complete plus email, first name, last name and mobile number edit texts), their five
 * TextInputLayout wrappers and a LinearLayout container. inflate adds the layout to a parent and
 * then calls bind on that parent. bind looks up every view by ID and either builds the binding or
 * throws, naming the first ID it could not find. The resulting object never changes its
 * references, and getRoot returns the view that bind was given.
 */
package app.econtext.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.econtext.R;
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EcontextViewBinding implements ViewBinding {
    public final AppCompatAutoCompleteTextView countryField;
    public final TextInputLayout countryLayout;
    public final AdyenTextInputEditText emailAddressInput;
    public final TextInputLayout emailAddressLayout;
    public final AdyenTextInputEditText firstNameInput;
    public final TextInputLayout firstNameLayout;
    public final AdyenTextInputEditText lastNameInput;
    public final TextInputLayout lastNameLayout;
    public final LinearLayout layoutContainer;
    public final AdyenTextInputEditText mobileNumberInput;
    public final TextInputLayout mobileNumberLayout;
    /**
     * This is the view passed to bind. When the binding is created through inflate, it is the
     * caller's parent ViewGroup rather than a freshly inflated child, and getRoot hands that
     * parent back.
     */
    private final View rootView;

    /**
     * Private, so every instance comes from bind, which only calls it once all eleven views were
     * found. Parameter order differs from field order: the email, name and mobile parameters land
     * in the matching Input fields.
     */
    private EcontextViewBinding(
            View rootView,
            AppCompatAutoCompleteTextView countryField,
            AdyenTextInputEditText emailAddressField,
            AdyenTextInputEditText firstNameField,
            AdyenTextInputEditText lastNameField,
            AdyenTextInputEditText mobileNumberField,
            LinearLayout layoutContainer,
            TextInputLayout countryLayout,
            TextInputLayout emailAddressLayout,
            TextInputLayout firstNameLayout,
            TextInputLayout lastNameLayout,
            TextInputLayout mobileNumberLayout
    ) {
        this.rootView = rootView;
        this.countryField = countryField;
        this.emailAddressInput = emailAddressField;
        this.firstNameInput = firstNameField;
        this.lastNameInput = lastNameField;
        this.mobileNumberInput = mobileNumberField;
        this.layoutContainer = layoutContainer;
        this.countryLayout = countryLayout;
        this.emailAddressLayout = emailAddressLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.mobileNumberLayout = mobileNumberLayout;
    }

    /**
     * Checks views in a fixed order: the country field, the four edit texts, the container, then
     * the five layouts. It stops at the first lookup that returns null. viewId is reassigned
     * before each lookup, so on failure it still holds the ID that was missing.
     */
    public static EcontextViewBinding bind(View rootView) {
        int viewId = R.id.autoCompleteTextView_country;
        AppCompatAutoCompleteTextView autoCompleteTextViewCountry = ViewBindings.findChildViewById(rootView, viewId);

        // Each nested check runs only when every earlier view was found, so the constructor is
        // reached only with no null arguments.
        if (autoCompleteTextViewCountry != null) {
            viewId = R.id.editText_emailAddress;
            AdyenTextInputEditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, viewId);

            if (editTextEmailAddress != null) {
                viewId = R.id.editText_firstName;
                AdyenTextInputEditText editTextFirstName = ViewBindings.findChildViewById(rootView, viewId);

                if (editTextFirstName != null) {
                    viewId = R.id.editText_lastName;
                    AdyenTextInputEditText editTextLastName = ViewBindings.findChildViewById(rootView, viewId);

                    if (editTextLastName != null) {
                        viewId = R.id.editText_mobileNumber;
                        AdyenTextInputEditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, viewId);

                        if (editTextMobileNumber != null) {
                            viewId = R.id.layout_container;
                            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, viewId);

                            if (layoutContainer != null) {
                                viewId = R.id.textInputLayout_country;
                                TextInputLayout textInputLayoutCountry = ViewBindings.findChildViewById(rootView, viewId);

                                if (textInputLayoutCountry != null) {
                                    viewId = R.id.textInputLayout_emailAddress;
                                    TextInputLayout textInputLayoutEmailAddress = ViewBindings.findChildViewById(rootView, viewId);

                                    if (textInputLayoutEmailAddress != null) {
                                        viewId = R.id.textInputLayout_firstName;
                                        TextInputLayout textInputLayoutFirstName = ViewBindings.findChildViewById(rootView, viewId);

                                        if (textInputLayoutFirstName != null) {
                                            viewId = R.id.textInputLayout_lastName;
                                            TextInputLayout textInputLayoutLastName = ViewBindings.findChildViewById(rootView, viewId);

                                            if (textInputLayoutLastName != null) {
                                                viewId = R.id.textInputLayout_mobileNumber;
                                                TextInputLayout textInputLayoutMobileNumber = ViewBindings.findChildViewById(rootView, viewId);

                                                if (textInputLayoutMobileNumber != null) {
                                                    return new EcontextViewBinding(
                                                            rootView,
                                                            autoCompleteTextViewCountry,
                                                            editTextEmailAddress,
                                                            editTextFirstName,
                                                            editTextLastName,
                                                            editTextMobileNumber,
                                                            layoutContainer,
                                                            textInputLayoutCountry,
                                                            textInputLayoutEmailAddress,
                                                            textInputLayoutFirstName,
                                                            textInputLayoutLastName,
                                                            textInputLayoutMobileNumber
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. For example, if the country and email views
        // exist but editText_firstName does not, viewId was last set to R.id.editText_firstName,
        // and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(viewId);

        // This is an unchecked NullPointerException, so binding a view tree that lacks any of
        // these IDs fails at runtime rather than at compile time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EcontextViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate attaches the inflated views to parent when parent is
            // non-null. That makes the required IDs findable beneath parent, which bind then
            // receives in place of an inflated root.
            inflater.inflate(R.layout.econtext_view, parent);

            return bind(parent);
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
