/*
 * Binds the main travel screen to three view models. It keeps a journey toggle, an icon button, a
 * snack bar view and two included child bindings up to date. Setting a model, or a change in one
 * of its LiveData or StateFlow values, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits, rereads only the sources whose masks match, pushes
 * the values into the views and children, and finally runs the children's own pending bindings.
 * The children share this binding's lifecycle owner and are invalidated with it, and dirtyFlags is
 * touched only in synchronized blocks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.common.view.PopOverView;
import com.zalririx.androidkit.custom.JourneyToggle;
import com.zalririx.androidkit.travel.TravelViewModel;
import com.zalririx.androidkit.travel.region.model.RegionSettingsUiModel;
import com.zalririx.androidkit.travel.traveler.model.MitaVioUiState;
import com.zalririx.common.reporter.ui.SnackBarView;
import com.zalririx.common.ui.model.Visibility;
import app.companions.ui.CompanionsButtonViewModel;
import app.error2.ErrorMessage;
import com.zalririx.common.BR;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlow;
import app.community2.RegionSettingsViewModel;
import app.flags2.MitaVioViewModel;
import snackbar.SnackBarUtils;

public class MainScreenBinding extends TravelBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click handlers are created on first use and then reused, with bind swapping the model they
     * call into on each pass.
     */
    private PopOverClickHandler travelerClickHandler;
    private MitaVioClickHandler mitaVioClickHandler;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with the full-refresh bit
     * 2048.
     */
    private long dirtyFlags = -1L;

    static {
        // There are thirteen binding slots. The root at slot 0 includes two layouts, placed at
        // slots 4 and 5, and the ids below put the other views at slots 6 to 12.
        ViewDataBinding.IncludedLayouts bindings = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = bindings;
        bindings.setIncludes(0, new String[]{"component_traveler_settings", "component_region_settings"}, new int[]{4, 5}, new int[]{R.layout.component_traveler_settings, R.layout.component_region_settings});
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sparseArray.put(R.id.popover_view, 6);
        sViewsWithIds.put(R.id.contents, 7);
        sViewsWithIds.put(R.id.journeyStateViewContainer, 8);
        sViewsWithIds.put(R.id.layout_companion_selection, 9);
        sViewsWithIds.put(R.id.companion_selection_btn, 10);
        sViewsWithIds.put(R.id.companion_selection_btn_number, 11);
        sViewsWithIds.put(R.id.screenVerticalGuideline, 12);
    }

    public MainScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Seven local fields (ids 0 to 6) are declared for observed sources. Slot 5 becomes
        // snackBinding as a RegionSettingsBindingBase, slot 4 becomes ticketSummary as a
        // TicketSummaryBinding, and two constructor arguments are passed as null.
        super(bindingComponent, view, 7, (ImageButton) bindings[10], (TextView) bindings[11], (ScrollView) bindings[7], (FrameLayout) bindings[8], (JourneyToggle) bindings[1], (FrameLayout) bindings[9], (ConstraintLayout) bindings[0], (PopOverView) bindings[6], (Guideline) bindings[12], (ImageView) bindings[2], (SnackBarView) bindings[3], (RegionSettingsBindingBase) bindings[5], null, (TicketSummaryBinding) bindings[4], null);
        this.journeyToggle.setTag(null);
        this.constraintLayout.setTag(null);
        this.mitaVioButton.setTag(null);
        this.snackBarView.setTag(null);
        // Registers the included bindings as children of this binding; executeBindings also runs
        // them explicitly at its end.
        setContainedBinding(this.snackBinding);
        setContainedBinding(this.ticketSummary);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handles local field 3, which executeBindings registers with the region settings uiModel
     * LiveData. Bit 8 falls in masks 2570 and 2568, so it refreshes snackBinding's region
     * settings.
     */
    private boolean onChangeMitaVioStatus(MutableLiveData lifecycleOwner, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
        }
        return true;
    }

    /**
     * Local field 1 is the region settings visibility LiveData. Bit 2 reaches masks 2570 and 2562,
     * so it reapplies the visibility of snackBinding's root.
     */
    private boolean onChangeStatusLabel(MutableLiveData lifecycleOwner, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTravelerSettings(RegionSettingsBindingBase observable, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeRegionSettings(TicketSummaryBinding observable, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Local field 4 is the StateFlow of the MitaVio UI state, registered through
     * updateStateFlowRegistration. Bit 16 lies in mask 2192, which reloads the button's icon
     * resource and visibility.
     */
    private boolean onChangeMitaVioUiState(StateFlow observable, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Local field 5 is the travel visibility LiveData; bit 32 reaches masks 3108 and 3104, which
     * reapply the journey toggle's visibility.
     */
    private boolean onChangeTravelState(MutableLiveData lifecycleOwner, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Local field 2 is the travel error message LiveData; bit 4 reaches masks 3108 and 3076, which
     * pass the message to the snack bar view.
     */
    private boolean onChangeTravelerUiState(MutableLiveData lifecycleOwner, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.ticketSummary.hasPendingBindings() || this.snackBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2048 alone is enough, since every mask in executeBindings includes it. The
            // children are invalidated first, so their own full pass runs when executeBindingsOn
            // reaches them.
            this.dirtyFlags = 2048;
        }
        this.ticketSummary.invalidateAll();
        this.snackBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRegionSettings((TicketSummaryBinding) observable, fieldId);
            case 1:
                return onChangeStatusLabel((MutableLiveData) observable, fieldId);
            case 2:
                return onChangeTravelerUiState((MutableLiveData) observable, fieldId);
            case 3:
                return onChangeMitaVioStatus((MutableLiveData) observable, fieldId);
            case 4:
                return onChangeMitaVioUiState((StateFlow) observable, fieldId);
            case 5:
                return onChangeTravelState((MutableLiveData) observable, fieldId);
            case 6:
                return onChangeTravelerSettings((RegionSettingsBindingBase) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.ticketSummary.setLifecycleOwner(lifecycleOwner);
        this.snackBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        if (BR.mitaVioViewModel == variableId) {
            setTicketModel((MitaVioViewModel) value);
        } else if (BR.companionsViewModel == variableId) {
            setSnackModel((CompanionsButtonViewModel) value);
        } else if (BR.regionSettingsViewModel == variableId) {
            setToggleModel((RegionSettingsViewModel) value);
        } else if (BR.viewModel == variableId) {
            setTravelModel((TravelViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSnackModel(@Nullable CompanionsButtonViewModel newVal) {
        // Only stores the companions model. No dirty bit is set, no rebind is requested, and this
        // class's executeBindings does not read it.
        this.viewModelSnack = newVal;
    }

    @Override
    public void setToggleModel(@Nullable RegionSettingsViewModel newVal) {
        // Bit 512 is in masks 2570, 2560, 2562 and 2568. A new region settings model therefore
        // rebinds the popover click handler, snackBinding's visibility and its region settings.
        this.viewModelToggle = newVal;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.regionSettingsViewModel);
        super.requestRebind();
    }

    @Override
    public void setTicketModel(@Nullable MitaVioViewModel newVal) {
        // Bit 128 reaches masks 2192 and 2176, so the icon state, the click handler and
        // ticketSummary's view model are all refreshed.
        this.viewModelTicket = newVal;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.mitaVioViewModel);
        super.requestRebind();
    }

    @Override
    public void setTravelModel(@Nullable TravelViewModel newVal) {
        // Bit 1024 reaches masks 3108, 3076 and 3104, refreshing both the snack bar message and
        // the journey toggle visibility.
        this.viewModelTravel = newVal;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        int mitaVioIcon;
        Function0<Unit> mitaVioClickHandlerBind;
        MitaVioClickHandler oldValue;
        PopOverClickHandler popOverClickHandlerBind;
        PopOverClickHandler oldValue2;
        Visibility companionsVisibility;
        long DIRTY_FLAGS;
        // take the pending dirty bits and clear them
        synchronized (this) {
            DIRTY_FLAGS = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MitaVioViewModel tripTicketViewModel = this.viewModelTicket;
        RegionSettingsViewModel viewModel = this.viewModelToggle;
        TravelViewModel travelStateViewModel = this.viewModelTravel;
        // Mask 2192 covers the MitaVio StateFlow, a new MitaVio model and a full refresh. For
        // example, a StateFlow emission sets only bit 16: 16 & 2192 is nonzero, so the icon is
        // redrawn, but 16 & 2176 is zero, so the click handler and ticketSummary are left
        // untouched.
        long mitaVioDirty = DIRTY_FLAGS & 2192;
        boolean ticketIconVisible = false;
        Visibility overlayVisibility = null;
        RegionSettingsUiModel uiModel = null;
        ErrorMessage message = null;
        if (mitaVioDirty != 0) {
            StateFlow<MitaVioUiState> ticketState = null;
            if (tripTicketViewModel != null) {
                ticketState = tripTicketViewModel.getMitaVioState();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, ticketState);
            MitaVioUiState ticketStateValue = ticketState != null ? ticketState.getValue() : null;
            // With no state value, the icon resource falls back to 0 and ticketIconVisible stays
            // false.
            if (ticketStateValue != null) {
                ticketIconVisible = ticketStateValue.isVisible();
                mitaVioIcon = ticketStateValue.getIconRes();
            } else {
                mitaVioIcon = 0;
            }
            mitaVioClickHandlerBind = null;
            // The handler is rebound only for a new model or a full refresh, not for a StateFlow
            // emission. With a null model it stays null, so bindOnClick receives null.
            if ((DIRTY_FLAGS & 2176) != 0 && tripTicketViewModel != null) {
                oldValue = this.mitaVioClickHandler;
                if (oldValue == null) {
                    MitaVioClickHandler oldValue3 = new MitaVioClickHandler();
                    oldValue = oldValue3;
                    this.mitaVioClickHandler = oldValue3;
                }
                // bind returns the same shared handler, which now calls into tripTicketViewModel.
                mitaVioClickHandlerBind = oldValue.bind(tripTicketViewModel);
            }
        } else {
            mitaVioClickHandlerBind = null;
            mitaVioIcon = 0;
        }
        // Mask 2570 gathers the region settings sources: visibility (bit 2), uiModel (bit 8), a
        // new region settings model (512) and a full refresh (2048).
        if ((2570 & DIRTY_FLAGS) != 0) {
            popOverClickHandlerBind = null;
            if ((DIRTY_FLAGS & 2560) != 0 && viewModel != null) {
                oldValue2 = this.travelerClickHandler;
                if (oldValue2 == null) {
                    PopOverClickHandler oldValue22 = new PopOverClickHandler();
                    oldValue2 = oldValue22;
                    this.travelerClickHandler = oldValue22;
                }
                popOverClickHandlerBind = oldValue2.bind(viewModel);
            }
            if ((DIRTY_FLAGS & 2562) != 0) {
                androidx.lifecycle.LiveData<?> regionSettingsVisibilityLiveData = null;
                if (viewModel != null) {
                    regionSettingsVisibilityLiveData = viewModel.getVisibility();
                }
                updateLiveDataRegistration(1, regionSettingsVisibilityLiveData);
                // companionsVisibility ends up null when the model or its LiveData is missing, and
                // is applied to snackBinding's root below.
                companionsVisibility = regionSettingsVisibilityLiveData != null ? (Visibility) regionSettingsVisibilityLiveData.getValue() : null;
            } else {
                companionsVisibility = null;
            }
            if ((2568 & DIRTY_FLAGS) != 0) {
                androidx.lifecycle.LiveData<?> regionSettingsUiModelLiveData = null;
                if (viewModel != null) {
                    regionSettingsUiModelLiveData = viewModel.getUiModel();
                }
                updateLiveDataRegistration(3, regionSettingsUiModelLiveData);
                // uiModel stays null unless this branch runs, so setRegionSettings below only
                // receives it under the same mask 2568.
                uiModel = regionSettingsUiModelLiveData != null ? (RegionSettingsUiModel) regionSettingsUiModelLiveData.getValue() : null;
            }
        } else {
            popOverClickHandlerBind = null;
            companionsVisibility = null;
        }
        // Mask 3108 gathers the travel sources: error message (4), visibility (32), a new travel
        // model (1024) and a full refresh (2048). message and overlayVisibility stay null when
        // their inner mask misses.
        if ((3108 & DIRTY_FLAGS) != 0) {
            if (((DIRTY_FLAGS) & 3076) != 0) {
                androidx.lifecycle.LiveData<?> apiUrlErrorMessageLiveData = null;
                if (travelStateViewModel != null) {
                    apiUrlErrorMessageLiveData = travelStateViewModel.getErrorMessage();
                }
                updateLiveDataRegistration(2, apiUrlErrorMessageLiveData);
                message = apiUrlErrorMessageLiveData != null ? (ErrorMessage) apiUrlErrorMessageLiveData.getValue() : null;
            }
            if ((DIRTY_FLAGS & 3104) != 0) {
                androidx.lifecycle.LiveData<?> travelVisibilityLiveData = null;
                if (travelStateViewModel != null) {
                    travelVisibilityLiveData = travelStateViewModel.getVisibility();
                }
                updateLiveDataRegistration(5, travelVisibilityLiveData);
                overlayVisibility = travelVisibilityLiveData != null ? (Visibility) travelVisibilityLiveData.getValue() : null;
            }
        }
        // Each view update reuses the mask that guarded the computation of its value, so a value
        // left at its default is never written to a view.
        if ((DIRTY_FLAGS & 3104) != 0) {
            BindingAdapters.setVisibility(this.journeyToggle, overlayVisibility);
        }
        if (mitaVioDirty != 0) {
            BindingAdapters.setImageResource(this.mitaVioButton, mitaVioIcon);
            BindingAdapters.setVisible(this.mitaVioButton, ticketIconVisible);
        }
        if ((DIRTY_FLAGS & 2176) != 0) {
            BindingAdapters.bindOnClick(this.mitaVioButton, mitaVioClickHandlerBind);
            // ticketSummary receives the MitaVio model itself whenever a new model or a full
            // refresh is pending.
            this.ticketSummary.setViewModel(tripTicketViewModel);
        }
        if ((3076 & DIRTY_FLAGS) != 0) {
            SnackBarUtils.showMessage(this.snackBarView, message);
        }
        if ((2560 & DIRTY_FLAGS) != 0) {
            BindingAdapters.bindOnClick(this.snackBinding.getRoot(), popOverClickHandlerBind);
        }
        if ((2562 & DIRTY_FLAGS) != 0) {
            BindingAdapters.setVisibility(this.snackBinding.getRoot(), companionsVisibility);
        }
        if ((DIRTY_FLAGS & 2568) != 0) {
            this.snackBinding.setRegionSettings(uiModel);
        }
        // The children run last, so they see the values pushed into them above within the same
        // pass.
        executeBindingsOn(this.ticketSummary);
        executeBindingsOn(this.snackBinding);
    }



    /**
     * Zero-argument click callback that forwards to the bound model's openMitaVioSettings. It is
     * handed out only through bind, which stores the model and returns null when that model is
     * null.
     */
    public static class MitaVioClickHandler implements Function0<Unit> {
        private MitaVioViewModel mitaVioViewModel;



        @Override
        public Unit invoke() {
            this.mitaVioViewModel.openMitaVioSettings();
            return null;
        }

        public MitaVioClickHandler bind(MitaVioViewModel v) {
            this.mitaVioViewModel = v;
            if (v == null) {
                return null;
            }
            return this;
        }

    }

    /**
     * Zero-argument click callback that forwards to the bound RegionSettingsViewModel's
     * addCheckedInStationToList. Like MitaVioClickHandler, bind stores the model and returns null
     * when it is null.
     */
    public static class PopOverClickHandler implements Function0<Unit> {
        private RegionSettingsViewModel popOverViewModel;



        @Override
        public Unit invoke() {
            this.popOverViewModel.addCheckedInStationToList();
            return null;
        }


        public PopOverClickHandler bind(RegionSettingsViewModel v) {
            this.popOverViewModel = v;
            if (v == null) {
                return null;
            }
            return this;
        }


    }



}
