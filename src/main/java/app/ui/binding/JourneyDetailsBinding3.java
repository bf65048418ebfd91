/*
 * Concrete data binding for a journey details layout that feeds a view model's journey state into
 * two included step layouts. The constructors map the views and call invalidateAll. After that,
 * setViewModel or a state flow emission sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears those bits, re-subscribes to the view model's state flow
 * and pushes its check-in and check-out parts into the included bindings. Lifecycle owner,
 * invalidation and pending-binding checks are forwarded to both included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.common.BR;
import app.flags.MitaVioViewModel;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.journey.details.domain.model.JourneyDetailUiModel;
import com.zalririx.androidkit.journey.details.domain.model.JourneyStepUiModel;
import kotlinx.coroutines.flow.MutableStateFlow;

public class JourneyDetailsBinding3 extends RecyclerListBinding {

    /**
     * Four slots are mapped: slot 0 is the root, which contains the two included layouts placed in
     * slots 1 and 2.
     */
    private static final ViewDataBinding.IncludedLayouts includes =
            new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewIdsMap;

    static {
        includes.setIncludes(0, new String[]{"item_journey_station_check_in", "item_journey_station_check_out"},
                new int[]{1, 2}, new int[]{R.layout.item_journey_station_check_in
                            , R.layout.item_journey_station_check_out});
        viewIdsMap = new SparseIntArray();
        // The recycler view is located by its id and stored in slot 3.
        viewIdsMap.put(R.id.recycler_view_journey_stations, 3);
    }

    private final LinearLayout rootLayout;

    // Bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public JourneyDetailsBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, includes, viewIdsMap));
    }

    private JourneyDetailsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved, matching local field ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (CheckInStepBinding) bindings[1]
                , (JourneyStepCheckOutBinding) bindings[2]
                , (RecyclerView) bindings[3]
        );
        setContainedBinding(this.emptyState);
        setContainedBinding(this.header);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to locate the root during mapping; setRootTag then tags the root
        // with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included binding has
     * pending bindings; the own check is synchronized because every write to mDirtyFlags is also
     * synchronized on this.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidation bit. It falls inside the 0x1c mask that
            // executeBindings tests, as do 0x4 (state flow changed) and 0x8 (view model set).
            mDirtyFlags = 0x10L;
        }
        this.emptyState.invalidateAll();
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 2 is the view model's state flow, registered in executeBindings; ids 0 and 1
        // map to the two included bindings.
        switch (localFieldId) {
            case 0:
                return onChangeCheckInObservable((CheckInStepBinding) object, fieldId);
            case 1:
                return onChangeCheckOutObservable((JourneyStepCheckOutBinding) object, fieldId);
            case 2:
                return onChangeJourneyDetailObservable((MutableStateFlow) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCheckInObservable(CheckInStepBinding CheckInObservable, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; any other field id returns
        // false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                // This 0x1 bit and the 0x2 bit below lie outside the 0x1c mask. They make
                // hasPendingBindings true and schedule a pass, but that pass only re-runs the
                // included bindings.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCheckOutObservable(JourneyStepCheckOutBinding CheckOutObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeJourneyDetailObservable(MutableStateFlow JourneyDetailObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // A new state flow value sets 0x4, so the next pass rereads check-in and
                // check-out.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false to tell the caller
        // it was not consumed.
        if (BR.viewModel == variableId) {
            setViewModel((MitaVioViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MitaVioViewModel viewModel) {
        // Stores the new view model, then sets 0x8 so that executeBindings re-subscribes to its
        // state flow.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means that changes arriving while the pass runs
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JourneyDetailUiModel journeyDetailGetValue = null;
        MitaVioViewModel viewModel = mViewModel;
        JourneyStepUiModel.CheckIn journeyDetailCheckIn = null;
        JourneyStepUiModel.CheckOut journeyDetailCheckOut = null;
        MutableStateFlow viewModelGetJourneyDataState = null;

        // Runs for a full invalidation, a new view model or a new state value (0x10, 0x8 or 0x4).
        if ((dirtyFlags & 0x1cL) != 0) {


            if (viewModel != null) {
                viewModelGetJourneyDataState = viewModel.getJourneyDataState();
            }
            // Moves the subscription in slot 2 to the current flow, or to none when the view model
            // is null, so later emissions reach onFieldChange with id 2.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelGetJourneyDataState);


            if (viewModelGetJourneyDataState != null) {
                // Reads the flow's current value directly; a null view model, flow or value leaves
                // both steps null.
                journeyDetailGetValue = (JourneyDetailUiModel) viewModelGetJourneyDataState.getValue();
            }
            if (journeyDetailGetValue != null) {
                journeyDetailCheckOut = journeyDetailGetValue.getCheckOut();
                journeyDetailCheckIn = journeyDetailGetValue.getCheckIn();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Null is passed to the included bindings when no journey detail is available.
            this.emptyState.setCheckIn(journeyDetailCheckIn);
            this.header.setCheckOut(journeyDetailCheckOut);
        }
        // The included bindings are executed on every pass, even when no own flag is set, so their
        // own pending changes are flushed.
        ViewDataBinding.executeBindingsOn(this.emptyState);
        ViewDataBinding.executeBindingsOn(this.header);
    }
}
