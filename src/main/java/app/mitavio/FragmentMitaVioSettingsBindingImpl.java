/*
 * Binds the settings view model to its screen through four observed sources of different kinds: a
 * StateFlow for whether the screen accepts input, a LiveData loading flag, a LiveData message and
 * an ObservableBoolean for the switch's checked state. Each source sets its own bit in mDirtyFlags
 * when it changes, as do a new view model and a full invalidation. executeBindings takes and
 * clears those bits and updates only the views they select. The switch is written by three
 * separate groups, so its enabled, visible and checked states change independently.
 */
package app.mitavio;

import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.zalririx.common.reporter.ui.SnackBarView;
import com.zalririx.androidkit.custom.view.ProgressCircle;
import com.zalririx.mitavio.R;

import mitavio.MitaVioSettingsViewModel;
import com.zalririx.common.BR;
import livedata.SingleLiveEvent;
import app.error2.ErrorMessage;
import app.ui.binding2.BindingAdapters;
import snackbar.SnackBarUtils;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class FragmentMitaVioSettingsBindingImpl extends FragmentMitaVioSettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private final ConstraintLayout mboundView0;
    // One bit per observed field, then the view model bit and the invalidate-all bit.
    private long mDirtyFlags = -1L;
    /**
     * Slots 5 to 7 are the title, description and image, reached by id only. Slots 0 to 4 are
     * views with binding expressions, found by their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_smart_stop_settings_title, 5);
        sViewsWithIds.put(R.id.mitaVioDescription, 6);
        sViewsWithIds.put(R.id.mitaVioImage, 7);
    }

    public FragmentMitaVioSettingsBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMitaVioSettingsBindingImpl(DataBindingComponent component, View view, Object[] array) {
        // Four observed fields, matching the four cases in onFieldChange. The view array has eight
        // slots, as passed to mapBindings.
        super((Object) component, view, 4, (ConstraintLayout) array[2], (ProgressCircle) array[3], (TextView) array[5], (ImageView) array[7], (SnackBarView) array[1], (SwitchCompat) array[4], (TextView) array[6]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) array[0];
        this.mboundView0.setTag(null);
        this.progressCircle.setTag(null);
        this.snackBarView.setTag(null);
        this.enableSwitch.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean flag = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                flag = true;
            }
            return flag;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask of executeBindings, so the first pass after invalidation
            // reads all four sources.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the registrations in executeBindings: 0 is the StateFlow, 1 the
        // loading LiveData, 2 the message LiveData and 3 the ObservableBoolean. Each maps to bit 1
        // << slot.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelVisible((StateFlow) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelDescription((SingleLiveEvent) object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelEnabled((LiveData) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelBusy((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelVisible(StateFlow stateFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDescription(SingleLiveEvent singleLiveEvent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(LiveData liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBusy(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet = true;
        if (BR.viewModel != variableId) {
            variableSet = false;
        } else {
            this.setViewModel((MitaVioSettingsViewModel) viewModel);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MitaVioSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every per-source mask, so swapping the view model re-registers all four
            // sources.
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean bl;
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MitaVioSettingsViewModel mitaVioSettingsViewModel = this.viewModel;
        boolean bl2 = false;
        StateFlow stateFlow = null;
        boolean bl3 = false;
        ErrorMessage errorMessage = null;
        boolean bl4 = false;
        // Masks 0x31, 0x32, 0x34 and 0x38 each combine the invalidate-all and view model bits with
        // one source's bit.
        if ((0x3fL & dirtyFlags) != 0L) {
            if ((0x31L & dirtyFlags) != 0L) {
                if (mitaVioSettingsViewModel != null) {
                    stateFlow = mitaVioSettingsViewModel.getStateFlow();
                } else {
                    stateFlow = null;
                }
                // Passing null when there is no view model drops the old registration. safeUnbox
                // then gives false, so the root stops taking clicks and the switch is disabled.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
                bl2 = ViewDataBinding.safeUnbox(stateFlow != null ? (Boolean) stateFlow.getValue() : null);
            }
            if ((0x32L & dirtyFlags) != 0L) {
                LiveData liveData;
                if (mitaVioSettingsViewModel != null) {
                    liveData = mitaVioSettingsViewModel.getLoadingEvent();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(1, liveData);
                // A null loading value counts as false. Example: loading true makes bl3 true and
                // bl4 false, so setVisible gets true for the progress circle and false for the
                // switch. Loading false gives the reverse.
                boolean bl5 = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                bl4 = ViewDataBinding.safeUnbox(!bl5 ? true : false);
                bl3 = bl5;
            }
            if ((0x34L & dirtyFlags) != 0L) {
                LiveData liveData;
                if (mitaVioSettingsViewModel != null) {
                    liveData = mitaVioSettingsViewModel.getMessageData();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(2, liveData);
                errorMessage = liveData != null ? (ErrorMessage) liveData.getValue() : null;
            }
            if ((0x38L & dirtyFlags) != 0L) {
                ObservableBoolean enabledState;
                if (mitaVioSettingsViewModel != null) {
                    enabledState = mitaVioSettingsViewModel.getEnabledState();
                } else {
                    enabledState = null;
                }
                // updateRegistration uses the observable's own property callback. Unlike the
                // LiveData slots, it does not depend on a lifecycle owner.
                this.updateRegistration(3, enabledState);
                // With no view model or no observable, the switch is set unchecked.
                bl = enabledState != null ? enabledState.get() : false;
            } else {
                bl = false;
            }
        } else {
            bl = false;
        }
        if ((0x31L & dirtyFlags) != 0L) {
            // One value sets both: while it is false the root does not take clicks and the switch
            // cannot be toggled.
            this.rootLayout.setClickable(bl2);
            this.enableSwitch.setEnabled(bl2);
        }
        if ((0x32L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.progressCircle, bl3);
            BindingAdapters.setVisible(this.enableSwitch, bl4);
        }
        if ((0x34L & dirtyFlags) != 0L) {
            // The message is passed on as read, null included, whenever bit 4, 16 or 32 is set.
            SnackBarUtils.showMessage(this.snackBarView, errorMessage);
        }
        if ((0x38L & dirtyFlags) != 0L) {
            // Applied last. CompoundButtonBindingAdapter.setChecked leaves the switch alone when
            // it already holds the value, so an unchanged state does not re-trigger its change
            // listeners.
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, bl);
        }
    }
}
