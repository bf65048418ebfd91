/*
 * Binds a station list screen to a StationListViewModel. Four LiveData values from the model drive
 * the header's visibility, a snackbar, the action button's label and the recycler's items, and the
 * button's click is a callback that calls the model's onBackPressed. setViewModel stores the model
 * and sets 0x10, and invalidateAll sets 0x20. Each LiveData is registered in its slot during
 * executeBindings, and its changes come back through onFieldChange as bits 0x1 to 0x8.
 * executeBindings re-reads only the sources whose bit, or the model or invalidate bit, is set,
 * then applies the values through BindingAdapters and SnackBarUtils.
 */
package app.ui.binding;

import com.zalririx.common.BR;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class StationListBinding extends StationListFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the description view is found by id, at slot 4. Slots 1 to 3 come from tags, and
        // slot 0 is the root.
        sViewsWithIds.put(com.zalririx.androidkit.R.id.stationListDescription, 4);
    }


    /**
     * Created on the first pass that has a model, then reused; withModel points it at the current
     * model.
     */
    private StationActionCallback mActionCallback;
    /**
     * Bits: 0x1 is slot 0 (model.getVisibility()), 0x2 is slot 1 (the community list), 0x4 is slot
     * 2 (the selected station id), 0x8 is slot 3 (the stations label), 0x10 is a new view model
     * and 0x20 is a full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public StationListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StationListBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Four local fields, matching the four LiveData slots registered in executeBindings.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[3]
                , (android.widget.Button) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.zalririx.common.ui.Text) bindings[4]
                );
        this.headerText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.stationRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x3f, 0x31, 0x32, 0x34,
                // 0x30, 0x38), so invalidating redraws everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other id returns false.
        if (com.zalririx.common.BR.viewModel == variableId) {
            setViewModel((station.selector.StationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable station.selector.StationListViewModel ViewModel) {
        // Stored in the superclass field mModel, which executeBindings reads.
        this.mModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Sets bit 0x10 and tells this binding's observers that the viewModel property changed.
        notifyPropertyChanged(com.zalririx.common.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Slot 0 holds
        // model.getVisibility(), slot 1 the community list, slot 2 the selected station id and
        // slot 3 the stations label.
        switch (localFieldId) {
            case 0 :
                return onStationsChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onSelectedChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onDescriptionChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onStationsChanged(androidx.lifecycle.MutableLiveData Stations, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change sets the bit; any other field id returns false.
            case com.zalririx.common.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData Title, int fieldId) {
        switch (fieldId) {
            case com.zalririx.common.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.lifecycle.MutableLiveData Selected, int fieldId) {
        switch (fieldId) {
            case com.zalririx.common.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDescriptionChanged(androidx.lifecycle.MutableLiveData Description, int fieldId) {
        switch (fieldId) {
            case com.zalririx.common.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so updates made while binding set
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        station.selector.StationListViewModel model = this.mModel;
        java.util.List modelStationsList = null;
        app.error2.ErrorMessage modelSelectedStationId = null;
        com.zalririx.common.ui.model.Visibility modelVisibilityGetValue = null;
        com.zalririx.common.ui.model.LabelUiModel modelStationsValue1 = null;
        androidx.lifecycle.LiveData modelStations = null;
        androidx.lifecycle.LiveData modelStationsList2 = null;
        StationActionCallback modelOnPressedAndroidKitUiSelectRecyclerviewStationListViewModel = null;
        androidx.lifecycle.LiveData modelVisibility = null;
        androidx.lifecycle.LiveData modelSelectedStationId3 = null;

        // 0x3f covers all six bits, so any dirty state enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x31 means slot 0 changed (0x1), a new model (0x10) or a full invalidation
                // (0x20). For example, dirtyFlags 0x4 gives 0x4 & 0x31 = 0, so this read is
                // skipped.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.visibility
                        modelVisibility = model.getVisibility();
                    }
                    // Registering on every such pass moves the slot 0 observation to the LiveData
                    // of the current model; a null model passes null here.
                    updateLiveDataRegistration(0, modelVisibility);
                    if (modelVisibility != null) {
                        // The LiveData may not hold a value yet, in which case null is passed on
                        // to the adapter.
                        modelVisibilityGetValue = (com.zalririx.common.ui.model.Visibility) modelVisibility.getValue();
                    }
                }

                if ((dirtyFlags & 0x32L) != 0) {
                    if (model != null) {
                        // read model.stationsList
                        modelStationsList2 = model.getCommunityLiveData();
                    }
                    updateLiveDataRegistration(1, modelStationsList2);
                    if (modelStationsList2 != null) {
                        modelStationsList = (java.util.List) modelStationsList2.getValue();
                    }
                }

                if ((dirtyFlags & 0x34L) != 0) {
                    if (model != null) {
                        // read model.selectedStationId
                        modelSelectedStationId3 = model.getSelectedStationId();
                    }
                    updateLiveDataRegistration(2, modelSelectedStationId3);
                    if (modelSelectedStationId3 != null) {
                        // The value is cast to ErrorMessage and used only for the snackbar below.
                        modelSelectedStationId = (app.error2.ErrorMessage) modelSelectedStationId3.getValue();
                    }
                }

                // The callback depends only on the model, so just bits 0x10 and 0x20 matter.
                // Because the model is not null here, withModel never returns null in this step.
                if ((dirtyFlags & 0x30L) != 0 && model != null) {
                    // the callback instance is created once and reused for every bound view model
                    modelOnPressedAndroidKitUiSelectRecyclerviewStationListViewModel = ((mActionCallback == null) ? (mActionCallback = new StationActionCallback()) : mActionCallback).withModel(model);
                }

                if ((dirtyFlags & 0x38L) != 0) {
                    if (model != null) {
                        // read model.stations
                        modelStations = model.getStationsLiveData();
                    }
                    updateLiveDataRegistration(3, modelStations);
                    if (modelStations != null) {
                        // The value is cast to LabelUiModel and becomes the action button's label.
                        modelStationsValue1 = (com.zalririx.common.ui.model.LabelUiModel) modelStations.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                app.ui.binding2.BindingAdapters.setVisibility(this.headerText, modelVisibilityGetValue);
        }

        if ((dirtyFlags & 0x34L) != 0) {

                // Runs on each pass where slot 2, the model or a full invalidation is dirty, even
                // if the value is null.
                snackbar.SnackBarUtils.showSnackbar(this.rootLayout, modelSelectedStationId);
        }

        if ((dirtyFlags & 0x30L) != 0) {

                // A null model leaves the callback null, and null is what the adapter receives.
                app.ui.binding2.BindingAdapters.bindOnClick(this.actionButton, modelOnPressedAndroidKitUiSelectRecyclerviewStationListViewModel);
        }

        if ((dirtyFlags & 0x38L) != 0) {

                app.ui.binding2.BindingAdapters.setLabel(this.actionButton, modelStationsValue1);
        }

        if ((dirtyFlags & 0x32L) != 0) {

                app.ui.binding2.BindingAdapters.setItems(this.stationRecycler, modelStationsList);
        }
    }

    /**
     * Turns the model's onBackPressed into a Kotlin no-argument function for click binding. invoke
     * calls onBackPressed on the model that was last given to withModel.
     */
    public static class StationActionCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private station.selector.StationListViewModel value;
        @Override
        public kotlin.Unit invoke() {
            this.value.onBackPressed();
            return null;
        }
        /**
         * The value is stored even when it is null, but a null value returns null, so no callback
         * is bound for it.
         */
        public StationActionCallback withModel(station.selector.StationListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
