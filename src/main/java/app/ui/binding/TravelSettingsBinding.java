/*
 * Binds a travel settings layout to four view models (ticket, snack, toggle and travel) and pushes
 * their state into a companion button, a journey toggle, an icon button, a snack bar view and two
 * included sub-bindings. Setters and observed-field callbacks only OR bits into dirtyFlags under
 * the instance lock and request a rebind. executeBindings later takes and clears those bits and
 * recomputes only the groups whose masks match. Each pass re-registers the StateFlow and LiveData
 * sources it reads under local ids 0 to 7, and onFieldChange maps each id back to its own bit.
 * Click handlers come from two reusable callback objects that are rebound to the current model on
 * each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.zalririx.common.BR;
import app.companions.ui.CompanionsButtonViewModel;
import app.error2.ErrorMessage;
import app.community2.RegionSettingsViewModel;
import app.flags2.MitaVioViewModel;
import app.ui.binding2.BindingAdapters;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.common.view.PopOverView;
import com.zalririx.androidkit.custom.JourneyToggle;
import com.zalririx.androidkit.travel.TravelViewModel;
import com.zalririx.androidkit.travel.region.model.RegionSettingsUiModel;
import com.zalririx.androidkit.travel.traveler.model.MitaVioUiState;
import com.zalririx.common.reporter.ui.SnackBarView;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.model.Visibility;
import com.zalririx.companions.ui.button.model.CompanionsButtonUiState;

import snackbar.SnackBarUtils;

public class TravelSettingsBinding extends TravelBindingBase {

    /**
     * The root (index 0) includes two layouts, whose bindings land in slots 5 and 6 of the 13-slot
     * array that mapBindings returns.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            13);
    /**
     * Maps the ids of views that executeBindings never writes to slots 7 through 12, so the
     * constructor can still hand them to the base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"component_traveler_settings", "component_region_settings"}, new int[]{5, 6}, new int[]{R.layout.component_traveler_settings, R.layout.component_region_settings});
        sViewsWithIds.put(R.id.popover_view, 7);
        sViewsWithIds.put(R.id.contents, 8);
        sViewsWithIds.put(R.id.journeyStateViewContainer, 9);
        sViewsWithIds.put(R.id.textViewSubjectToCharge, 10);
        sViewsWithIds.put(R.id.layout_companion_selection, 11);
        sViewsWithIds.put(R.id.companion_selection_btn_number, 12);
    }

    /**
     * Pending-work bits: 0x01 to 0x80 are the eight observed sources by local field id, 0x100 is
     * the ticket model, 0x200 snack, 0x400 toggle, 0x800 travel and 0x1000 full invalidation. The
     * field starts at -1 (every bit set), but the constructor's invalidateAll replaces that with
     * 0x1000.
     */
    private long dirtyFlags = -1;

    /**
     * Created lazily on the first pass that sees a non-null ticket model, then reused; each such
     * pass rebinds it to the current model.
     */
    private MitaVioCallback mitaVioCallback;

    /**
     * Created lazily and reused in the same way as mitaVioCallback, but for the toggle model.
     */
    private PopOverCloseCallback popOverCloseCallback;

    public TravelSettingsBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree once and returns the 13-slot array that the
        // private constructor slices by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private TravelSettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 8 is the number of observed local fields and matches cases 0 to 7 in onFieldChange.
        // The two null arguments fill base-class slots that get no view here.
        super(bindingComponent, view, 8
                , (ImageButton) bindings[4]
                , (TextView) bindings[12]
                , (ScrollView) bindings[8]
                , (FrameLayout) bindings[9]
                , (JourneyToggle) bindings[1]
                , (FrameLayout) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (PopOverView) bindings[7]
                , null
                , (ImageView) bindings[2]
                , (SnackBarView) bindings[3]
                , (RegionSettingsBindingBase) bindings[6]
                , (Text) bindings[10]
                , (TicketSummaryBinding) bindings[5]
                , null
        );
        // Tags are cleared on each view that executeBindings writes. setRootTag then attaches this
        // binding to the root view, so the binding can be found from that view.
        this.companionButton.setTag(null);
        this.journeyToggle.setTag(null);
        this.constraintLayout.setTag(null);
        this.mitaVioButton.setTag(null);
        this.snackBarView.setTag(null);
        // Registering both included bindings as contained ties them to this binding's rebind flow.
        setContainedBinding(this.snackBinding);
        setContainedBinding(this.ticketSummary);
        setRootTag(view);
        // Forces the first executeBindings pass to run every block.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The parent's own flags are checked under the lock. The included bindings are asked
        // outside it, so pending work in a child alone also reports true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (ticketSummary.hasPendingBindings()) {
            return true;
        }
        if (snackBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x1000 is part of every mask tested in executeBindings, so
            // the next pass recomputes all groups whatever bits were set before.
            dirtyFlags = 0x1000L;
        }
        // Children are invalidated as well, and requestRebind schedules one pass that also
        // executes both children at its end.
        ticketSummary.invalidateAll();
        snackBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId
            , Object object
            , int fieldId
    ) {
        // localFieldId is the slot passed to updateStateFlowRegistration or
        // updateLiveDataRegistration in executeBindings; for example, 5 is the ticket state flow.
        // An unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0: {
                return onCompanionsStateChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            }
            case 1: {
                return onTravelerChanged((TicketSummaryBinding) object, fieldId);
            }
            case 2: {
                return onRegionVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3: {
                return onSnackBarChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 4: {
                return onRegionStateChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 5: {
                return onMitaVioStateChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            }
            case 6: {
                return onTravelVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 7: {
                return onRegionSettingsChanged((RegionSettingsBindingBase) object, fieldId);
            }
        }
        return false;
    }

    private boolean onCompanionsStateChanged(kotlinx.coroutines.flow.StateFlow uiState, int fieldId) {
        // Only BR._all marks the binding dirty; any other fieldId is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x01 matches mask 0x1201, so only the companion button's content description
                // is recomputed.
                dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onTravelerChanged(
            TicketSummaryBinding ticketSummary
            , int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Sets bit 0x02 for the traveler sub-binding; hasPendingBindings then reports
                // pending work until the next pass clears it.
                dirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    private boolean onRegionVisibilityChanged(
            androidx.lifecycle.MutableLiveData visibility
            , int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x04 matches masks 0x1414 and 0x1404, so the region visibility is re-read
                // and reapplied to the included region root view.
                dirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    private boolean onSnackBarChanged(
            androidx.lifecycle.MutableLiveData message
            , int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x08 matches masks 0x1848 and 0x1808, so the snack bar message is re-read
                // and shown again.
                dirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }

    private boolean onRegionStateChanged(
            androidx.lifecycle.MutableLiveData uiModel
            , int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x10 matches masks 0x1414 and 0x1410, so the region UI model is re-read and
                // passed to the included binding.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onMitaVioStateChanged(kotlinx.coroutines.flow.StateFlow mitaVioState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x20 matches mask 0x1120 but not 0x1100. A state emission therefore updates
                // the icon, visibility and description without rebinding the click callback or the
                // ticket summary.
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onTravelVisibilityChanged(
            androidx.lifecycle.MutableLiveData visibility
            , int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x40 matches masks 0x1848 and 0x1840, so the journey toggle's visibility is
                // reapplied.
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onRegionSettingsChanged(
            RegionSettingsBindingBase regionSettings
            , int fieldId
    ) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Sets bit 0x80 for the included region settings binding, in the same way as
                // onTravelerChanged does with 0x02.
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both included bindings, so all three bindings share one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        ticketSummary.setLifecycleOwner(lifecycleOwner);
        snackBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(
            int variableId
            , Object variable
    ) {
        // Dispatches by BR id to the typed setters. An unknown id returns false, while a known id
        // given a value of the wrong type fails its cast with ClassCastException.
        boolean result = true;
        if (BR.ticket == variableId) {
            setTicketModel((MitaVioViewModel) variable);
        } else if (BR.snack == variableId) {
            setSnackModel((CompanionsButtonViewModel) variable);
        } else if (BR.toggle == variableId) {
            setToggleModel((RegionSettingsViewModel) variable);
        } else if (BR.travel == variableId) {
            setTravelModel((TravelViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setSnackModel(CompanionsButtonViewModel SnackModel) {
        // Each setter stores the model before setting its bit under the lock, so any pass that
        // clears the bit reads this model or a newer one. The other three setters keep the same
        // order.
        this.viewModelSnack = SnackModel;
        synchronized (this) {
            // Bit 0x200 matches mask 0x1201, so the companion UI state flow is re-read and
            // re-registered.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.snack);
        super.requestRebind();
    }

    @Override
    public void setToggleModel(RegionSettingsViewModel ToggleModel) {
        this.viewModelToggle = ToggleModel;
        synchronized (this) {
            // Bit 0x400 matches mask 0x1414 and all three of its inner masks, so a new toggle
            // model rebinds the click callback, the visibility and the UI model.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.toggle);
        super.requestRebind();
    }

    @Override
    public void setTicketModel(MitaVioViewModel TicketModel) {
        this.viewModelTicket = TicketModel;
        synchronized (this) {
            // Bit 0x100 matches masks 0x1120 and 0x1100, so the state, icon, click callback and
            // ticket summary model are all redone.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.ticket);
        super.requestRebind();
    }

    @Override
    public void setTravelModel(TravelViewModel TravelModel) {
        this.viewModelTravel = TravelModel;
        synchronized (this) {
            // Bit 0x800 matches mask 0x1848 and both of its inner masks, so the snack bar and the
            // journey toggle visibility are both refreshed.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.travel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step. A change that arrives while the pass
        // runs sets fresh bits and leads to another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Models are read into locals once, so every block in this pass uses the same instances
        // even if a setter runs meanwhile.
        MitaVioViewModel viewModelTicket = this.viewModelTicket;
        CompanionsButtonViewModel viewModelSnack = this.viewModelSnack;
        RegionSettingsViewModel viewModelToggle = this.viewModelToggle;
        TravelViewModel viewModelTravel = this.viewModelTravel;

        // These defaults are what the views receive when a model or a value is null: false, 0 and
        // null.
        kotlinx.coroutines.flow.StateFlow viewModelTicketMitaVioState = null;
        MitaVioUiState viewModelTicketMitaVioStateValue = null;
        boolean viewModelTicketMitaVioStateVisible = false;
        int viewModelTicketMitaVioStateIconRes = 0;
        String viewModelTicketMitaVioStateContentDescription = null;
        MitaVioCallback viewModelTicketOpenMitaVioSettings = null;

        kotlinx.coroutines.flow.StateFlow viewModelSnackUiState = null;
        CompanionsButtonUiState viewModelSnackUiStateValue = null;
        String viewModelSnackUiStateContentDescription = null;

        PopOverCloseCallback viewModelToggleAddCheckedInStationToList = null;
        androidx.lifecycle.LiveData viewModelToggleVisibility = null;
        Visibility viewModelToggleVisibilityValue = null;
        androidx.lifecycle.LiveData viewModelToggleUiModel = null;
        RegionSettingsUiModel viewModelToggleUiModelValue = null;

        androidx.lifecycle.LiveData viewModelTravelSnackBarMessage = null;
        ErrorMessage viewModelTravelSnackBarMessageValue = null;
        androidx.lifecycle.LiveData viewModelTravelVisibility = null;
        Visibility viewModelTravelVisibilityValue = null;

        // Example: after setTicketModel alone, dirtyFlags is 0x100. 0x100 & 0x1120 is 0x100, so
        // this block runs, while masks 0x1201, 0x1414 and 0x1848 all give 0 and are skipped.
        if ((dirtyFlags & 0x1120L) != 0) {

            if (viewModelTicket != null) {
                // read viewModelTicket.mitaVioState
                viewModelTicketMitaVioState = viewModelTicket.getMitaVioState();
            }
            // Registration runs even when the flow is null and replaces whatever slot 5 watched
            // before, so the flow of a replaced model no longer sets bit 0x20.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelTicketMitaVioState);

            if (viewModelTicketMitaVioState != null) {
                // read viewModelTicket.mitaVioState.getValue()
                viewModelTicketMitaVioStateValue = (MitaVioUiState) viewModelTicketMitaVioState.getValue();
            }
            if (viewModelTicketMitaVioStateValue != null) {
                // read viewModelTicket.mitaVioState.getValue().visible
                viewModelTicketMitaVioStateVisible = viewModelTicketMitaVioStateValue.isVisible();
                // read viewModelTicket.mitaVioState.getValue().iconRes
                viewModelTicketMitaVioStateIconRes = viewModelTicketMitaVioStateValue.getIconRes();
                // read viewModelTicket.mitaVioState.getValue().contentDescription
                viewModelTicketMitaVioStateContentDescription = viewModelTicketMitaVioStateValue.getContentDescription();
            }
            // The callback is rebound only on a ticket model change or a full invalidation. With a
            // null model the local stays null, and bindOnClick receives null.
            if ((dirtyFlags & 0x1100L) != 0 && viewModelTicket != null) {
                if (mitaVioCallback == null) {
                    mitaVioCallback = new MitaVioCallback();
                }
                viewModelTicketOpenMitaVioSettings = mitaVioCallback.bind(viewModelTicket);
            }
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            if (viewModelSnack != null) {
                // read viewModelSnack.uiState
                viewModelSnackUiState = viewModelSnack.getUiState();
            }
            // Slot 0 routes later emissions of the companion UI state to onCompanionsStateChanged
            // and bit 0x01.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSnackUiState);

            if (viewModelSnackUiState != null) {
                // read viewModelSnack.uiState.getValue()
                viewModelSnackUiStateValue = (CompanionsButtonUiState) viewModelSnackUiState.getValue();
            }
            if (viewModelSnackUiStateValue != null) {
                // read viewModelSnack.uiState.getValue().contentDescription
                viewModelSnackUiStateContentDescription = viewModelSnackUiStateValue.getContentDescription();
            }
        }
        if ((dirtyFlags & 0x1414L) != 0) {
            // Same pattern as the ticket callback: only a toggle model change (0x400) or a full
            // invalidation rebinds the click handler.
            if ((dirtyFlags & 0x1400L) != 0 && viewModelToggle != null) {
                if (popOverCloseCallback == null) {
                    popOverCloseCallback = new PopOverCloseCallback();
                }
                viewModelToggleAddCheckedInStationToList = popOverCloseCallback.bind(viewModelToggle);
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                if (viewModelToggle != null) {
                    // read viewModelToggle.visibility
                    viewModelToggleVisibility = viewModelToggle.getVisibility();
                }
                // Slot 2 watches the toggle's visibility LiveData and maps to bit 0x04.
                updateLiveDataRegistration(2, viewModelToggleVisibility);

                if (viewModelToggleVisibility != null) {
                    // read viewModelToggle.visibility.getValue()
                    viewModelToggleVisibilityValue = (Visibility) viewModelToggleVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                if (viewModelToggle != null) {
                    // read viewModelToggle.uiModel
                    viewModelToggleUiModel = viewModelToggle.getUiModel();
                }
                // Slot 4 watches the toggle's UI model LiveData and maps to bit 0x10.
                updateLiveDataRegistration(4, viewModelToggleUiModel);

                if (viewModelToggleUiModel != null) {
                    // read viewModelToggle.uiModel.getValue()
                    viewModelToggleUiModelValue = (RegionSettingsUiModel) viewModelToggleUiModel.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1848L) != 0) {
            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModelTravel != null) {
                    // read viewModelTravel.snackBarMessage
                    viewModelTravelSnackBarMessage = viewModelTravel.getErrorMessage();
                }
                // Slot 3 watches the travel model's error message LiveData and maps to bit 0x08.
                updateLiveDataRegistration(3, viewModelTravelSnackBarMessage);

                if (viewModelTravelSnackBarMessage != null) {
                    // read viewModelTravel.snackBarMessage.getValue()
                    viewModelTravelSnackBarMessageValue = (ErrorMessage) viewModelTravelSnackBarMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                if (viewModelTravel != null) {
                    // read viewModelTravel.visibility
                    viewModelTravelVisibility = viewModelTravel.getVisibility();
                }
                // Slot 6 watches the travel model's visibility LiveData and maps to bit 0x40.
                updateLiveDataRegistration(6, viewModelTravelVisibility);

                if (viewModelTravelVisibility != null) {
                    // read viewModelTravel.visibility.getValue()
                    viewModelTravelVisibilityValue = (Visibility) viewModelTravelVisibility.getValue();
                }
            }
        }
        // View writes reuse the masks of the reads above, so a view is written only when its
        // inputs were recomputed in this pass.
        if ((dirtyFlags & 0x1201L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.companionButton.setContentDescription(viewModelSnackUiStateContentDescription);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            BindingAdapters.setVisibility(this.journeyToggle, viewModelTravelVisibilityValue);
        }
        if ((dirtyFlags & 0x1120L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.mitaVioButton.setContentDescription(viewModelTicketMitaVioStateContentDescription);
            }
            // Icon and visibility are applied even when the state is null, which passes icon 0 and
            // visible false.
            BindingAdapters.setImageResource(this.mitaVioButton, viewModelTicketMitaVioStateIconRes);
            BindingAdapters.setVisible(this.mitaVioButton, viewModelTicketMitaVioStateVisible);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            BindingAdapters.bindOnClick(this.mitaVioButton, viewModelTicketOpenMitaVioSettings);
            // ticketSummary receives the model itself; its own pass at the end of this method then
            // uses it.
            this.ticketSummary.setViewModel(viewModelTicket);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // Runs on every travel model change or error-message emission, and passes the message
            // through even when it is null.
            SnackBarUtils.showMessage(this.snackBarView, viewModelTravelSnackBarMessageValue);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // The toggle's click handler goes on the included binding's root view, not on a view
            // of this layout.
            BindingAdapters.bindOnClick(this.snackBinding.getRoot(), viewModelToggleAddCheckedInStationToList);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            BindingAdapters.setVisibility(this.snackBinding.getRoot(), viewModelToggleVisibilityValue);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            this.snackBinding.setRegionSettings(viewModelToggleUiModelValue);
        }
        // The included bindings run after the parent has pushed their new inputs, so they bind
        // with the values set in this same pass.
        ViewDataBinding.executeBindingsOn(ticketSummary);
        ViewDataBinding.executeBindingsOn(snackBinding);
    }

    /**
     * Adapts a ticket model to a Kotlin no-argument function for click binding. One instance is
     * reused, and bind returns null for a null model.
     */
    public static class MitaVioCallback implements kotlin.jvm.functions.Function0 {
        private MitaVioViewModel viewModel;

        public MitaVioCallback bind(MitaVioViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public kotlin.Unit invoke() {
            // Calls the model captured by the latest bind, then returns null in place of a Unit
            // value.
            this.viewModel.openMitaVioSettings();
            return null;
        }
    }

    /**
     * Same shape as MitaVioCallback, but it invokes addCheckedInStationToList on the region
     * settings model.
     */
    public static class PopOverCloseCallback implements kotlin.jvm.functions.Function0 {
        private RegionSettingsViewModel viewModel;

        public PopOverCloseCallback bind(RegionSettingsViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public kotlin.Unit invoke() {
            this.viewModel.addCheckedInStationToList();
            return null;
        }
    }
}
