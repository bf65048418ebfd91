/*
 * Abstract data binding for the companion details screen. It exposes the inputs, banner, labels,
 * passes list and three nested bindings as public final fields, which the subclass constructor
 * fills once. The static factories inflate the companion details layout through the data-binding
 * library, which builds the matching implementation and returns it cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding2.LoadingIndicatorBinding;
import app.binding2.SectionHeaderTextBindingBase;

import com.zalririx.common.ui.ErrorMessageTopBanner;
import com.zalririx.common.ui.TextInput;
import com.zalririx.companions.R;
import com.zalririx.pass.ui.created.TravelPassesListView;

public abstract class FragmentCompanionDetailsBinding extends ViewDataBinding {
    /**
     * This is a nested binding rather than a view; its own root sits inside this layout.
     */
    public final DateInputDataBinding dateOfBirthSection;
    public final TextInput editInput;
    public final ErrorMessageTopBanner errorBanner;
    public final TextView extraInfoLabel;
    public final TextView deleteCompanionButton;
    public final TextInput emailInput;
    public final TextInput passportInput;
    public final TextInput phoneInput;
    public final TravelPassesListView passesList;
    public final LinearLayout userDetailsLayout;
    public final SectionHeaderTextBindingBase sectionHeader;
    public final LoadingIndicatorBinding loadingIndicator;

    /**
     * The parameter order differs from the field order, so a subclass must pass views in exactly
     * this sequence.
     */
    protected FragmentCompanionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInput editInput, ErrorMessageTopBanner errorBanner, DateInputDataBinding dateOfBirthSection, TextView deleteCompanionButton, TextInput passportInput, TextInput emailInput, TextInput phoneInput, LinearLayout userDetailsLayout, SectionHeaderTextBindingBase sectionHeader, LoadingIndicatorBinding loadingIndicator, TextView extraInfoLabel, TravelPassesListView passesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editInput = editInput;
        this.errorBanner = errorBanner;
        this.dateOfBirthSection = dateOfBirthSection;
        this.deleteCompanionButton = deleteCompanionButton;
        this.passportInput = passportInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.userDetailsLayout = userDetailsLayout;
        this.sectionHeader = sectionHeader;
        this.loadingIndicator = loadingIndicator;
        this.extraInfoLabel = extraInfoLabel;
        this.passesList = passesList;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; the binding is returned either
     * way.
     */
    public static FragmentCompanionDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithData(inflater, root, attachToRoot, null);
    }

    public static FragmentCompanionDetailsBinding inflateWithData(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // inflateInternal inflates the layout and creates the binding registered for it. The cast
        // throws ClassCastException if that binding is not a FragmentCompanionDetailsBinding.
        return (FragmentCompanionDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_companion_details, root, attachToRoot, dataBindingComponent);
    }
}
