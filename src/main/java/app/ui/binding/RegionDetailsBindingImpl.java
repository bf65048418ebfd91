/*
 * Binds a RegionDetailsViewModel to the region details screen: the details LiveData fills the two
 * Text labels and the state LiveData's ErrorMessage goes to a snackbar on the inner
 * ConstraintLayout. Both LiveData objects are registered as observed local fields, so their
 * updates return through onFieldChange as mask bits and trigger a rebind. executeBindings rereads
 * only the LiveData whose bit, or the view model or full-invalidation bit, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.zalririx.common.BR;
import app.error2.ErrorMessage;
import app.region.details.RegionDetailsUiModel;
import app.region.details.RegionDetailsViewModel;
import app.ui.binding2.BindingAdapters;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.model.ArgumentsLabelUiModel;
import com.zalririx.common.ui.model.StringLabelUiModel;

import snackbar.SnackBarUtils;

public class RegionDetailsBindingImpl extends RegionDetailsBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final ScrollView mboundView0;
    private final ConstraintLayout mboundView1;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Only the image is located by id, in slot 4; the other views are found by tag and have
        // their tags cleared in the constructor.
        sparseIntArray.put(R.id.regionImage, 4);
    }

    public RegionDetailsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private RegionDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 is the count of observed local fields, the state and details LiveData registered in
        // executeBindings.
        super(bindingComponent, view, 2, (Text) bindings[3], (ImageView) bindings[4], (Text) bindings[2]);
        this.mDirtyFlags = -1L;
        this.regionLabel.setTag(null);
        ScrollView scrollView = (ScrollView) bindings[0];
        this.mboundView0 = scrollView;
        scrollView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.mboundView1 = constraintLayout;
        constraintLayout.setTag(null);
        this.regionSubtitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 8, which both masks in executeBindings include, so a full
            // invalidation rereads both LiveData.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 holds the state LiveData and slot 1 the details LiveData, matching the
        // registrations in executeBindings.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeSubtitleObservable((MutableLiveData) observable, fieldId);
        }
        return onChangeTitleObservable((MutableLiveData) observable, fieldId);
    }

    private boolean onChangeSubtitleObservable(MutableLiveData liveData, int fieldId) {
        // Only a change reported as BR._all marks the binding dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTitleObservable(MutableLiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((RegionDetailsViewModel) value);
        return true;
    }

    @Override
    public void setViewModel(RegionDetailsViewModel regionDetailsViewModel) {
        this.viewModel = regionDetailsViewModel;
        synchronized (this) {
            // Bit 4 is in both masks 13 and 14, so a new view model re-registers and rereads both
            // LiveData.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        StringLabelUiModel stringLabelUiModel;
        ArgumentsLabelUiModel argumentsLabelUiModel;
        ErrorMessage errorMessage;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            // Taking and zeroing the mask under the lock lets updates during this pass set bits
            // for the next one.
            this.mDirtyFlags = 0L;
        }
        RegionDetailsViewModel regionDetailsViewModel = this.viewModel;
        // Flags: 1 state data, 2 details data, 4 view model, 8 everything.
        if ((15 & dirty) != 0) {
            // 13 is bits 1, 4 and 8; with dirty = 2 only the details branch below runs and the
            // state LiveData keeps its registration.
            if ((dirty & 13) != 0) {
                androidx.lifecycle.LiveData stateLiveData = regionDetailsViewModel != null ? regionDetailsViewModel.getStateLiveData() : null;
                // Registering at slot 0 routes later state updates to onFieldChange as bit 1.
                updateLiveDataRegistration(0, stateLiveData);
                errorMessage = stateLiveData != null ? (ErrorMessage) stateLiveData.getValue() : null;
            } else {
                errorMessage = null;
            }
            if ((dirty & 14) != 0) {
                androidx.lifecycle.LiveData detailsLiveData = regionDetailsViewModel != null ? regionDetailsViewModel.getDetailsLiveData() : null;
                // Registered at slot 1 so details updates return as bit 2; a null view model or
                // empty LiveData leaves both label models null.
                updateLiveDataRegistration(1, detailsLiveData);
                RegionDetailsUiModel regionDetailsUiModel = detailsLiveData != null ? (RegionDetailsUiModel) detailsLiveData.getValue() : null;
                if (regionDetailsUiModel != null) {
                    argumentsLabelUiModel = regionDetailsUiModel.getValidityLabel();
                    stringLabelUiModel = regionDetailsUiModel.getDescription();
                } else {
                    argumentsLabelUiModel = null;
                    stringLabelUiModel = null;
                }
            } else {
                stringLabelUiModel = null;
                argumentsLabelUiModel = null;
            }
        } else {
            stringLabelUiModel = null;
            argumentsLabelUiModel = null;
            errorMessage = null;
        }
        if ((dirty & 14) != 0) {
            BindingAdapters.setLabel(this.regionLabel, stringLabelUiModel);
            BindingAdapters.setLabel(this.regionSubtitle, argumentsLabelUiModel);
        }
        // The snackbar call runs on every state, view model or full pass, including when
        // errorMessage is null.
        if ((dirty & 13) != 0) {
            SnackBarUtils.showSnackbar(this.mboundView1, errorMessage);
        }
    }
}
