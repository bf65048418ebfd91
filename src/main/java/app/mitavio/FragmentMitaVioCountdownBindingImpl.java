/*
 * Binds a countdown view model to its screen by watching two LiveData values: one drives an
 * animated progress bar and the other the message text. A value change, a new view model or a full
 * invalidation sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the bits under a lock and updates only the views those bits select. LiveData updates reach
 * onFieldChange only while the binding has a lifecycle owner.
 */
package app.mitavio;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.zalririx.mitavio.R;

import mitavio.countdown.MitaVioCountdownViewModel;
import mitavio.ProgressBarAnimations;
import com.zalririx.common.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentMitaVioCountdownBindingImpl extends FragmentMitaVioCountdownBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private final ConstraintLayout mboundView0;
    // One bit per observed field, then the view model bit and the invalidate-all bit.
    private long mDirtyFlags = -1L;
    /**
     * Slots 3 to 8 hold views reached by id only. Slots 0 to 2 are the root, the progress bar and
     * the message text, found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mitaVioCountdownImage, 3);
        sViewsWithIds.put(R.id.mitaVioCountdownTitle, 4);
        sViewsWithIds.put(R.id.mitaVioCountdownMessage, 5);
        sViewsWithIds.put(R.id.mitaVioCountdownTimerContainer, 6);
        sViewsWithIds.put(R.id.mitaVioCountdownStopBtn, 7);
        sViewsWithIds.put(R.id.mitaVioCountdownContinueBtn, 8);
    }

    public FragmentMitaVioCountdownBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private FragmentMitaVioCountdownBindingImpl(DataBindingComponent component, View view, Object[] array) {
        // Two observed fields, slots 0 and 1. The view array has nine slots, matching the size
        // passed to mapBindings.
        super((Object) component, view, 2, (Button) array[8], (ImageView) array[3], (TextView) array[5], (ProgressBar) array[1], (Button) array[7], (TextView) array[2], (FrameLayout) array[6], (TextView) array[4]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) array[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.messageText.setTag(null);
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
            // Bit 8 is in both masks that executeBindings uses, so one full pass re-reads both
            // values.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the progress LiveData and slot 1 the countdown text, as registered in
        // executeBindings. Bits 1 and 2 follow the same order.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelTitle((MutableLiveData) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelSecondsRemaining((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData bindingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSecondsRemaining(MutableLiveData bindingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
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
            this.setViewModel((MitaVioCountdownViewModel) viewModel);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MitaVioCountdownViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 sits in both masks, so a new view model re-registers both LiveData objects in
            // place of the old model's.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MitaVioCountdownViewModel mitaVioCountdownViewModel = this.viewModel;
        int n = 0;
        LiveData viewModelData = null;
        // Mask 0xd is invalidate-all, view model and progress. Mask 0xe is invalidate-all, view
        // model and text.
        if ((0xfL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                if (mitaVioCountdownViewModel != null) {
                    viewModelData = mitaVioCountdownViewModel.getProgress();
                } else {
                    viewModelData = null;
                }
                // Registering null, as happens with no view model, drops observation of the slot,
                // and safeUnbox then yields 0.
                this.updateLiveDataRegistration(0, viewModelData);
                n = ViewDataBinding.safeUnbox(viewModelData != null ? (Integer) viewModelData.getValue() : null);
            }
            String string;
            if ((dirtyFlags & 0xeL) != 0L) {
                if (mitaVioCountdownViewModel != null) {
                    viewModelData = mitaVioCountdownViewModel.getCountdownText();
                } else {
                    viewModelData = null;
                }
                // viewModelData is reused for the text LiveData. The progress value has already
                // been unboxed into n, so the progress reference is no longer needed.
                this.updateLiveDataRegistration(1, viewModelData);
                string = viewModelData != null ? (String) viewModelData.getValue() : null;
            } else {
                string = null;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                // Example: if only the text emits, dirtyFlags is 2 and 0xd & 2 is zero. The
                // progress bar is not re-animated, and n keeps its default of 0.
                ProgressBarAnimations.animateProgress(this.progressBar, n);
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                TextViewBindingAdapter.setText(this.messageText, string);
            }
        }
    }
}
