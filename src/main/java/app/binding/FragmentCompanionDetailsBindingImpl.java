/*
 * Wires the companion details layout from a 14-slot array that mapBindings returns, registering
 * the three included layouts as contained bindings. Dirty bits 1, 2 and 4 record whole-object
 * changes in the loading, header and date-of-birth bindings, and bit 8 records a full refresh.
 * Each binding pass sets autofill hints on the four inputs, but only on a full refresh. It then
 * always runs the three children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.LoadingIndicatorBinding;
import app.binding2.SectionHeaderTextBindingBase;

import com.zalririx.common.R;
import com.zalririx.common.ui.ErrorMessageTopBanner;
import com.zalririx.common.ui.TextInput;
import com.zalririx.pass.ui.created.TravelPassesListView;

import com.zalririx.common.BR;

public class FragmentCompanionDetailsBindingImpl extends FragmentCompanionDetailsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final ConstraintLayout mboundView1;

    static {
        // Slot 0 hosts the loading-indicator include at slot 8, and slot 1 hosts the header and
        // date-of-birth includes at slots 6 and 7. The id map below places the banner, details
        // layout, extra-info label, passes list and delete button at slots 9 to 13.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"component_loading_indicator"}, new int[]{8}, new int[]{R.layout.component_loading_indicator});
        includes.setIncludes(1, new String[]{"item_section_header", "component_date_of_birth_selection"}, new int[]{6, 7}, new int[]{R.layout.item_section_header, com.zalririx.companions.R.layout.component_date_of_birth_selection});
        SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        views.put(com.zalririx.companions.R.id.cannotEditCompanionBanner, 9);
        views.put(com.zalririx.companions.R.id.linearlayout_companion_details_userdetails, 10);
        views.put(com.zalririx.companions.R.id.textViewExtraCompanionInfo, 11);
        views.put(com.zalririx.companions.R.id.travelPassesListView, 12);
        views.put(com.zalririx.companions.R.id.deleteCompanionButton, 13);
    }

    public FragmentCompanionDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentCompanionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: slot 4 is editInput, 2 is emailInput,
        // 3 is phoneInput and 5 is passportInput. The local field count of 3 matches the ids 0 to
        // 2 that onFieldChange handles.
        super(bindingComponent, root, 3, (TextInput) bindings[4], (ErrorMessageTopBanner) bindings[9], (DateInputDataBinding) bindings[7], (TextView) bindings[13], (TextInput) bindings[5], (TextInput) bindings[2], (TextInput) bindings[3], (LinearLayout) bindings[10], (SectionHeaderTextBindingBase) bindings[6], (LoadingIndicatorBinding) bindings[8], (TextView) bindings[11], (TravelPassesListView) bindings[12]);
        this.editInput.setTag(null);
        setContainedBinding(this.dateOfBirthSection);
        this.passportInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.sectionHeader);
        setContainedBinding(this.loadingIndicator);
        setRootTag(root);
        // This sets flag 8 and invalidates the children, so the first pass applies the hints and
        // binds all three includes.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, because this binding's executeBindings
        // is what runs the children.
        if (this.sectionHeader.hasPendingBindings() || this.dateOfBirthSection.hasPendingBindings() || this.loadingIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not OR-ed, so earlier child bits are dropped. Invalidating
            // each child below still makes every child rebind.
            this.mDirtyFlags = 8;
        }
        this.sectionHeader.invalidateAll();
        this.dateOfBirthSection.invalidateAll();
        this.loadingIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id of the contained binding that changed; any other id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((LoadingIndicatorBinding) object, fieldId);
            case 1:
                return onHeaderChanged((SectionHeaderTextBindingBase) object, fieldId);
            case 2:
                return onSectionChanged((DateInputDataBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onLoadingChanged(LoadingIndicatorBinding object, int fieldId) {
        // Only a whole-object change (BR._all) marks this dirty; single-field changes return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onHeaderChanged(SectionHeaderTextBindingBase object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onSectionChanged(DateInputDataBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The block runs only when bit 8 is set and the build is API 26 or higher, where View
        // autofill hints exist. Child bits 1, 2 and 4 alone skip it.
        if ((dirtyFlags & 8) != 0 && ViewDataBinding.getBuildSdkInt() >= 26) {
            this.editInput.setAutofillHints("name".split(""));
            this.passportInput.setAutofillHints("name".split(""));
            this.emailInput.setAutofillHints("name".split(""));
            this.phoneInput.setAutofillHints("name".split(""));
        }
        // The three children are bound on every pass, whatever the flags hold.
        ViewDataBinding.executeBindingsOn(this.sectionHeader);
        ViewDataBinding.executeBindingsOn(this.dateOfBirthSection);
        ViewDataBinding.executeBindingsOn(this.loadingIndicator);
    }
}
