/*
 * Binds a RegionListViewModel to a region list screen. The view model's communities LiveData fills
 * the RecyclerView through BindingAdapters.setItems, and its errors LiveData is passed, together
 * with the root view, to SnackBarUtils.showSnackbar. Setting the view model, invalidating, or a
 * value change in either LiveData sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then re-registers the affected LiveData and updates only the views that depend on the set bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.common.BR;
import app.error2.ErrorMessage;
import app.ui.binding2.BindingAdapters;
import app.community3.RegionListViewModel;
import com.zalririx.androidkit.R;
import snackbar.SnackBarUtils;

import java.util.List;

public class RegionListBindingImpl extends RegionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The description view has an id but no binding expression, so it is mapped to slot 2 only
        // so that it can be handed to the superclass as a field.
        sViewsWithIds.put(R.id.regionListDescription, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public RegionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RegionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the communities LiveData and slot 1 to the
        // errors LiveData, matching the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.regionList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 still satisfies both the 0xd and 0xe masks, so every view is
                // rebound.
                mDirtyFlags = 0x8L;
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
            if (BR.viewModel == variableId) {
                setViewModel((RegionListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegionListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in communities arrives here as slot 0 and sets 0x1; a change in errors arrives
        // as slot 1 and sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeDescriptionLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeListLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDescriptionLiveData(androidx.lifecycle.MutableLiveData ViewModelDescription, int fieldId) {
        // LiveData changes are reported with BR._all, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListLiveData(androidx.lifecycle.MutableLiveData ViewModelList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegionListViewModel viewModel = this.viewModel;
        List viewModelListGetValue = null;
        ErrorMessage viewModelErrorsGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers communities (0x1), viewModel (0x4) and invalidate (0x8), while 0xe
            // covers errors (0x2) plus the same two. Example: a new errors value gives flags 0x2,
            // so only the error branch runs and the list is left as it is.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelList = null;
                if (viewModel != null) {
                    // read viewModel.communities
                    viewModelList = viewModel.getCommunities();
                }
                // Re-registering on each pass follows a replaced view model. With a null view
                // model, null is passed here and slot 0 stops observing.
                updateLiveDataRegistration(0, viewModelList);

                if (viewModelList != null) {
                    // read viewModel.communities.value
                    viewModelListGetValue = (List) viewModelList.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelErrors = null;
                if (viewModel != null) {
                    // read viewModel.errors
                    viewModelErrors = viewModel.getErrors();
                }
                updateLiveDataRegistration(1, viewModelErrors);

                if (viewModelErrors != null) {
                    // read viewModel.errors.value
                    viewModelErrorsGetValue = (ErrorMessage) viewModelErrors.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs whenever the error bits are set, including on invalidate, with a null message
            // when the view model, its errors LiveData or that LiveData's value is null.
            SnackBarUtils.showSnackbar(this.mboundView0, viewModelErrorsGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null list is passed on when the view model, its LiveData or the LiveData's value
            // is null.
            BindingAdapters.setItems(this.regionList, viewModelListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.communities
        flag 1 (0x2L): viewModel.errors
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
