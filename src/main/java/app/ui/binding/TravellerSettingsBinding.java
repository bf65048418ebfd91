/*
 * Turns two actions of a MitaVioViewModel into click handlers: a reusable adapter object is bound
 * to the model and passed to bindOnClick for each of the two views. setViewModel and invalidateAll
 * set bits and request a rebind. executeBindings takes and clears the bits under the lock,
 * rebuilds both handlers from the current model and reattaches them. The adapters are created
 * lazily on the first pass that has a model, and are reused afterwards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;
import kotlin.jvm.functions.Function0;
import com.zalririx.androidkit.R;
import com.zalririx.common.ui.ButtonRounded;
import app.flags2.MitaVioViewModel;
import kotlin.Unit;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Binds two click actions of a MitaVioViewModel: the container opens settings and the action
 * button opens the payment profile. Dirty bits are 0x1 for the view model and 0x2 for a full
 * rebind.
 */
public class TravellerSettingsBinding extends TicketSummaryBinding {

    /**
     * Adapter that calls openPaymentProfile on the bound model when invoked; invoke assumes that
     * bind was given a non-null model.
     */
    public static class OnPrimaryClick implements Function0<Unit> {
        private MitaVioViewModel viewModel;

        @Override
        public Unit invoke() {
            this.viewModel.openPaymentProfile();
            return null;
        }

        public OnPrimaryClick bind(MitaVioViewModel value) {
            this.viewModel = value;
            // Returning null for a null model lets the caller pass on a null handler rather than
            // an adapter with no model behind it.
            return (value == null) ? null : this;
        }
    }
    /**
     * Same shape as OnPrimaryClick, but it calls openSettings.
     */
    public static class OnSecondaryClick implements Function0<Unit> {
        private MitaVioViewModel viewModel;

        @Override
        public Unit invoke() {
            this.viewModel.openSettings();
            return null;
        }

        public OnSecondaryClick bind(MitaVioViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
    }


    public TravellerSettingsBinding(DataBindingComponent component, View root) {
        // Seven views are collected: the container and the action button at indices 0 and 1
        // through their tags, and the texts and barriers at indices 2 to 6 through viewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, includes, viewsWithIds));
    }

    private TravellerSettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (Barrier) bindings[3], (Barrier) bindings[6]
            , (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2]
            , (TextView) bindings[5], (ButtonRounded) bindings[1]
            );
        // Only the two views located by tag need their tags cleared.
        this.container.setTag(null);
        this.actionButton.setTag(null);
                setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (TravellerSettingsBinding.this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (TravellerSettingsBinding.this) {
            // A full rebind is 0x2, and the 0x3 mask in executeBindings treats it like a model
            // change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MitaVioViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MitaVioViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (TravellerSettingsBinding.this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (TravellerSettingsBinding.this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inside this method the local viewModel is the model, while this.viewModel is the cached
        // OnPrimaryClick field.
        MitaVioViewModel viewModel = mViewModel;
        OnSecondaryClick viewModelOpenSettingsAndroidViewViewOnClickListener = null;
        OnPrimaryClick viewModelOpenPaymentProfileAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both handlers stay null, and bindOnClick receives null for
                // both views.
                if (viewModel != null) {
                    // read viewModel::openSettings
                    viewModelOpenSettingsAndroidViewViewOnClickListener = (((this.onPrimaryClickAction == null) ? (this.onPrimaryClickAction = new OnSecondaryClick()) : this.onPrimaryClickAction).bind(viewModel));
                    // read viewModel::openPaymentProfile
                    viewModelOpenPaymentProfileAndroidViewViewOnClickListener = (((this.viewModel == null) ? (this.viewModel = new OnPrimaryClick()) : this.viewModel).bind(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both handlers are reattached on every pass with bit 0x1 or 0x2, so setting a new
            // model points both clicks at it.
            BindingAdapters.bindOnClick(this.container, viewModelOpenSettingsAndroidViewViewOnClickListener);
            BindingAdapters.bindOnClick(this.actionButton, viewModelOpenPaymentProfileAndroidViewViewOnClickListener);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * onPrimaryClickAction holds the OnSecondaryClick adapter and viewModel holds the
     * OnPrimaryClick adapter; both are created on the first pass with a model and are rebound, not
     * recreated, later.
     */
    private OnSecondaryClick onPrimaryClickAction;
    private OnPrimaryClick viewModel;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.textview_traveller_settings_name, 2);
        viewsWithIds.put(R.id.barrier, 3);
        viewsWithIds.put(R.id.textview_traveller_settings_class, 4);
        viewsWithIds.put(R.id.textview_traveller_settings_passes, 5);
        viewsWithIds.put(R.id.barrierBottom, 6);
    }

}
