/*
 * Binds the companion details layout to typed fields: inflate loads
 * fragment_travel_companion_details and always hands the root to bind, which looks up each child
 * by id and builds the binding. Plain children are cast to their widget types, while the section
 * header, date-of-birth and loading overlay children are wrapped in data binding objects created
 * with a null component. A lookup that finds nothing aborts the whole bind with a
 * NullPointerException naming the id, so the layout and this class must keep the same ids and
 * widget types.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.DateInputDataBinding;
import app.binding.DateInputDataBindingImpl;
import app.binding2.LoadingIndicatorBinding;
import app.binding2.LoadingIndicatorBindingImpl;
import app.binding2.SectionHeaderTextBinding;
import app.binding2.SectionHeaderTextBindingBase;

import com.zalririx.common.ui.ErrorMessageTopBanner;
import com.zalririx.common.ui.TextInput;
import com.zalririx.companions.R;
import com.zalririx.pass.ui.created.TravelPassesListView;

/**
 * View binding for fragment_travel_companion_details (the companion details screen); the included
 * date, section header and loading layouts are their data bindings.
 */
public final class FragmentCompanionDetailsBinding implements ViewBinding {
    public final ErrorMessageTopBanner editingBlockedBanner;
    /**
     * Typed as the base class, though bind, the only caller of the private constructor, always
     * passes a SectionHeaderTextBinding.
     */
    public final SectionHeaderTextBindingBase sectionHeader;
    public final TextView textViewExtraCompanionInfo;
    public final TextInput firstNameInput;
    public final TextInput lastNameInput;
    public final TextInput dogNameInput;
    public final TextInput bikeNameInput;
    public final DateInputDataBinding dateOfBirthComponent;
    public final TravelPassesListView travelPassesList;
    public final TextView deleteButton;
    /**
     * This is a binding wrapped around the loadingOverlay child, not the child view itself.
     */
    public final LoadingIndicatorBinding loadingOverlay;
    /**
     * Private and reached only through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    private final FrameLayout rootView;

    private FragmentCompanionDetailsBinding(FrameLayout rootView, ErrorMessageTopBanner editingBlockedBanner, SectionHeaderTextBindingBase sectionHeader, TextView textViewExtraCompanionInfo, TextInput firstNameInput, TextInput lastNameInput, TextInput dogNameInput, TextInput bikeNameInput, DateInputDataBinding dateOfBirthComponent, TravelPassesListView travelPassesList, TextView deleteButton, LoadingIndicatorBinding loadingOverlay) {
        this.rootView = rootView;
        this.editingBlockedBanner = editingBlockedBanner;
        this.sectionHeader = sectionHeader;
        this.textViewExtraCompanionInfo = textViewExtraCompanionInfo;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.dogNameInput = dogNameInput;
        this.bikeNameInput = bikeNameInput;
        this.dateOfBirthComponent = dateOfBirthComponent;
        this.travelPassesList = travelPassesList;
        this.deleteButton = deleteButton;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCompanionDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so it still gets the parent's layout params, then
        // added by hand; with attachToParent true a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_travel_companion_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the root's descendants for the id; on a miss the message appends the id's full
     * resource name as looked up through the root's resources.
     */
    private static View require(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    public static FragmentCompanionDetailsBinding bind(View rootView) {
        // Arguments are evaluated in order, so the first missing id in this list is the one
        // reported; a root that is not a FrameLayout fails at the cast with ClassCastException.
        return new FragmentCompanionDetailsBinding((FrameLayout) rootView,
                (ErrorMessageTopBanner) require(rootView, R.id.editingBlockedBanner),
                new SectionHeaderTextBinding(null, require(rootView, R.id.sectionHeader)),
                (TextView) require(rootView, R.id.textViewExtraCompanionInfo),
                (TextInput) require(rootView, R.id.firstNameInput),
                (TextInput) require(rootView, R.id.lastNameInput),
                (TextInput) require(rootView, R.id.dogNameInput),
                (TextInput) require(rootView, R.id.bikeNameInput),
                new DateInputDataBindingImpl(null, require(rootView, R.id.dateOfBirthComponent)),
                (TravelPassesListView) require(rootView, R.id.travelPassesList),
                (TextView) require(rootView, R.id.deleteButton),
                new LoadingIndicatorBindingImpl(null, require(rootView, R.id.loadingOverlay)));
    }
}
