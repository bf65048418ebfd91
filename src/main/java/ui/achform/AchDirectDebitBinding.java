/*
 * Binds the views of the direct debit form layout so callers reach them as typed public fields.
 * inflate attaches the layout to a required parent and then calls bind on that parent, so the
 * parent becomes the root. bind looks up nine required views in a fixed order, stops at the first
 * one missing, and either builds the binding through the private constructor or throws naming that
 * view's resource.
 */
package ui.achform;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import binding.LayoutBinding;
import binding.LayoutBindings;

import com.adyen.checkout.ach.R;
import com.adyen.checkout.ui.core.internal.ui.view.AddressFormInput;
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AchDirectDebitBinding implements LayoutBinding {
    /**
     * The view the lookups ran against; after inflate this is the parent passed in, not a top view
     * of the inflated layout.
     */
    private final View rootView;
    public final AddressFormInput addressFormInput;
    public final AdyenTextInputEditText abaRoutingNumberInput;
    public final AdyenTextInputEditText accountHolderNameInput;
    public final AdyenTextInputEditText accountNumberInput;
    public final SwitchCompat storePaymentMethodSwitch;
    public final TextInputLayout abaRoutingNumberLayout;
    public final TextInputLayout accountHolderNameLayout;
    public final TextInputLayout accountNumberLayout;
    public final TextView achHeader;

    /**
     * Private, so bind is the only way to create an instance, and every view it receives has
     * already passed a null check there.
     */
    private AchDirectDebitBinding(View rootView, AddressFormInput addressFormInput,
            AdyenTextInputEditText abaRoutingNumberInput, AdyenTextInputEditText accountHolderNameInput,
            AdyenTextInputEditText accountNumberInput, SwitchCompat storePaymentMethodSwitch,
            TextInputLayout abaRoutingNumberLayout, TextInputLayout accountHolderNameLayout,
            TextInputLayout accountNumberLayout, TextView achHeader) {
        this.rootView = rootView;
        this.addressFormInput = addressFormInput;
        this.abaRoutingNumberInput = abaRoutingNumberInput;
        this.accountHolderNameInput = accountHolderNameInput;
        this.accountNumberInput = accountNumberInput;
        this.storePaymentMethodSwitch = storePaymentMethodSwitch;
        this.abaRoutingNumberLayout = abaRoutingNumberLayout;
        this.accountHolderNameLayout = accountHolderNameLayout;
        this.accountNumberLayout = accountNumberLayout;
        this.achHeader = achHeader;
    }

    /**
     * Each lookup stores its resource id in id before searching, so when a check fails the nested
     * ifs fall through with id still naming the missing view. Results are cast to their expected
     * types, so a view with the right id but a different class throws ClassCastException.
     */
    public static AchDirectDebitBinding bind(View rootView) {
        int id = R.id.addressFormInput;
        AddressFormInput addressFormInput = (AddressFormInput) LayoutBindings.findChild(rootView, id);
        if (addressFormInput != null) {
            id = R.id.editText_aba_routing_number;
            AdyenTextInputEditText abaRoutingNumberInput = (AdyenTextInputEditText) LayoutBindings.findChild(rootView, id);
            if (abaRoutingNumberInput != null) {
                id = R.id.editText_account_holder_name;
                AdyenTextInputEditText accountHolderNameInput = (AdyenTextInputEditText) LayoutBindings.findChild(rootView, id);
                if (accountHolderNameInput != null) {
                    id = R.id.editText_account_number;
                    AdyenTextInputEditText accountNumberInput = (AdyenTextInputEditText) LayoutBindings.findChild(rootView, id);
                    if (accountNumberInput != null) {
                        id = R.id.switch_storePaymentMethod;
                        SwitchCompat storePaymentMethodSwitch = (SwitchCompat) LayoutBindings.findChild(rootView, id);
                        if (storePaymentMethodSwitch != null) {
                            id = R.id.textInputLayout_aba_routing_number;
                            TextInputLayout abaRoutingNumberLayout = (TextInputLayout) LayoutBindings.findChild(rootView, id);
                            if (abaRoutingNumberLayout != null) {
                                id = R.id.textInputLayout_account_holder_name;
                                TextInputLayout accountHolderNameLayout = (TextInputLayout) LayoutBindings.findChild(rootView, id);
                                if (accountHolderNameLayout != null) {
                                    id = R.id.textInputLayout_account_number;
                                    TextInputLayout accountNumberLayout = (TextInputLayout) LayoutBindings.findChild(rootView, id);
                                    if (accountNumberLayout != null) {
                                        id = R.id.textview_achHeader;
                                        TextView achHeader = (TextView) LayoutBindings.findChild(rootView, id);
                                        if (achHeader != null) {
                                            return new AchDirectDebitBinding(rootView, addressFormInput,
                                                    abaRoutingNumberInput, accountHolderNameInput,
                                                    accountNumberInput, storePaymentMethodSwitch,
                                                    abaRoutingNumberLayout, accountHolderNameLayout,
                                                    accountNumberLayout, achHeader);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first four views are found but switch_storePaymentMethod is not, id
        // still holds R.id.switch_storePaymentMethod, and getResourceName turns it into the full
        // "package:id/switch_storePaymentMethod" form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking any required view fails here at bind time instead of leaving a public
        // field null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The parent must be non-null because the layout is attached directly to it and then bound
     * from it.
     */
    public static AchDirectDebitBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, inflate adds the new views to viewGroup, which
        // is why bind can find them by searching from viewGroup.
        layoutInflater.inflate(R.layout.ach_direct_debit_view, viewGroup);
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
