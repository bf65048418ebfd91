/*
 * Binds a frame holding a RecyclerView and a ProgressBar to an ItemDecorationViewModel through
 * three LiveData values and one plain getter. setViewModel and LiveData callbacks set bits in
 * mDirtyFlags (0x1 events, 0x2 state, 0x4 isLoading, 0x8 view model, 0x10 full refresh) and
 * request a rebind. executeBindings takes and clears the mask and updates only the views tied to
 * set bits. isLoading decides whether the list or the spinner is visible, state supplies the list
 * items and events feed a snackbar.
 */
package app.pass.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.error2.ErrorMessage;
import com.zalririx.common.BR;

import pass.details.ItemDecorationViewModel;

import app.ui.binding2.BindingAdapters;

import snackbar.SnackBarUtils;

public class FragmentListViewBindingImpl extends FragmentListViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings finds all three views by
        // binding tag: slot 0 frame, 1 list, 2 progress.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ProgressBar progress;

    public FragmentListViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.progress = (ProgressBar) bindings[2];
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every section mask below, so the first bind updates everything.
                mDirtyFlags = 0x10L;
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
        // Any id other than viewModel is ignored and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ItemDecorationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemDecorationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in every section mask, so a new view model re-reads all values and moves
            // each LiveData registration to the new object.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateLiveDataRegistration calls: 0 events, 1 state, 2
        // isLoading. Only BR._all notifications mark them dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPasses((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(MutableLiveData ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasses(MutableLiveData ViewModelPasses, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask atomically, so changes during this pass schedule a new
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemDecorationViewModel viewModel = this.viewModel;
        ErrorMessage viewModelStatusGetValue = null;
        List viewModelPassesGetValue = null;
        androidx.recyclerview.widget.DividerItemDecoration viewModelItemDecoration = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingInvViewModelL = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                LiveData viewModelStatus = null;
                if (viewModel != null) {
                    // read viewModel.events
                    viewModelStatus = viewModel.getEvents();
                }
                updateLiveDataRegistration(0, viewModelStatus);

                // The events value must be an ErrorMessage or null, and the state value below a
                // List or null, otherwise the cast throws.
                if (viewModelStatus != null) {
                    viewModelStatusGetValue = (ErrorMessage) viewModelStatus.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelPasses = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelPasses = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelPasses);

                if (viewModelPasses != null) {
                    viewModelPassesGetValue = (List) viewModelPasses.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelLoading = viewModel.isLoading();
                }
                updateLiveDataRegistration(2, viewModelLoading);

                // safeUnbox turns a missing view model, missing LiveData or null value into false,
                // which hides the progress and shows the list. Example: isLoading true gives
                // progress true and list false.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingInvViewModelL = ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelLoading);
            }
            // itemDecoration is a plain getter with no registration, so it is re-read only for a
            // new view model or a full refresh, never on a change of its own.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.itemDecoration
                viewModelItemDecoration = viewModel.getItemDecoration();
            }
        }
        // The two visibilities are a value and its negation, so exactly one of list and progress
        // is set visible.
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setVisible(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingInvViewModelL);
            BindingAdapters.setVisible(this.progress, androidxDatabindingViewDataBindingSafeUnboxViewModelLoading);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Passes the current decoration, which is null when no view model is set.
            BindingAdapters.replaceItemDecoration(this.recyclerView, viewModelItemDecoration);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setItems(this.recyclerView, viewModelPassesGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Called with the current events value, possibly null, whenever bit 0x1, 0x8 or 0x10
            // is set.
            SnackBarUtils.showSnackbar(this.frameLayout, viewModelStatusGetValue);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
