/*
 * Binds an easter egg view model to the screen by watching five of its state flows and pushing
 * each value into one view. A change to a flow, a new view model or a full invalidation sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits in one
 * locked step and refreshes only the views whose bits are set. Flows are re-registered in their
 * slots on each pass that reads them, so swapping the view model moves observation to the new
 * flows.
 */
package app.easteregg;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.zalririx.about.R;

import com.zalririx.common.BR;
import app.easteregg2.EasterEggViewModel;
import app.error2.ErrorMessage;
import app.ui.binding2.BindingAdapters;
import snackbar.SnackBarUtils;

public class FragmentEasterEggBindingImpl extends FragmentEasterEggBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // One bit per observed field, then the view model bit and the invalidate-all bit.
    private long mDirtyFlags = -1L;
    /**
     * These views have binding expressions but the base class does not expose them; they come from
     * array slots 2 and 3.
     */
    private final ProgressBar mboundView1;
    private final TextView mboundView2;
    /**
     * Maps the ids of views without binding expressions to their slot in the array that
     * mapBindings fills; here only imageViewBus, in slot 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewBus, 4);
    }

    public FragmentEasterEggBindingImpl(DataBindingComponent component, View view) {
        // mapBindings walks the view tree into a five-slot array. Slots 0 to 3 are views found by
        // their binding tags, and slot 4 comes from sViewsWithIds.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private FragmentEasterEggBindingImpl(DataBindingComponent component, View view, Object[] array) {
        // The 5 passed here is the count of observed fields. It matches the five cases in
        // onFieldChange and the five low bits of mDirtyFlags.
        super((Object) component, view, 5, (ConstraintLayout) array[0], (WebView) array[1], (ImageView) array[4]);
        this.mDirtyFlags = -1L;
        this.layout.setTag(null);
        this.webView.setTag(null);
        this.mboundView1 = (ProgressBar) array[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) array[3];
        this.mboundView2.setTag(null);
        setRootTag(view);
        // Sets only the invalidate-all bit. Every mask in executeBindings includes that bit, so
        // the first pass reads all five flows and sets every bound view.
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
            // Assigns rather than ORs, because bit 64 alone already selects every branch of
            // executeBindings.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateStateFlowRegistration in executeBindings.
        // Each slot maps to dirty bit 1 << localFieldId, and any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelState((MutableStateFlow) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelLabel((MutableStateFlow) object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelTitle((MutableStateFlow) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelTime((MutableStateFlow) object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelFlag((MutableStateFlow) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelState(MutableStateFlow mutableStateFlow, int fieldId) {
        // Only a whole-value change, reported as BR._all, marks the flow dirty. Returning true
        // tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLabel(MutableStateFlow mutableStateFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableStateFlow mutableStateFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTime(MutableStateFlow mutableStateFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFlag(MutableStateFlow mutableStateFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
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
            this.setViewModel((EasterEggViewModel) viewModel);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EasterEggViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is part of every per-flow mask, so a new view model re-reads and re-registers
            // all five flows on the next pass.
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and clearing the flags under the same lock as the onChange methods matters. A
        // change that arrives during this pass sets a fresh bit for the next pass instead of being
        // wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EasterEggViewModel easterEggViewModel = this.viewModel;
        int viewModelState;
        int viewModelKms;
        ErrorMessage viewModelLabel;
        int viewModelFlag;
        String viewModelTitle;
        // Reading phase. Each block below reads one flow only when its own bit, the view model bit
        // or the invalidate-all bit is set.
        if ((0x7fL & dirtyFlags) != 0L) {
            if ((0x61L & dirtyFlags) != 0L) {
                MutableStateFlow easterEggViewModelRatingState;
                // With no view model the flow is null. Its slot is registered with null, so the
                // old flow stops being observed, and safeUnbox turns the missing value into 0.
                if (easterEggViewModel != null) {
                    easterEggViewModelRatingState = easterEggViewModel.getRatingState();
                } else {
                    easterEggViewModelRatingState = null;
                }

                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, easterEggViewModelRatingState);
                viewModelState = ViewDataBinding.safeUnbox(easterEggViewModelRatingState != null ? (Integer) easterEggViewModelRatingState.getValue() : null);
            } else {
                viewModelState = 0;
            }
            if ((0x62L & dirtyFlags) != 0L) {
                MutableStateFlow easterEggViewModelLabel;
                if (easterEggViewModel != null) {
                    easterEggViewModelLabel = easterEggViewModel.getEventState();
                } else {
                    easterEggViewModelLabel = null;
                }

                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, easterEggViewModelLabel);
                viewModelLabel = easterEggViewModelLabel != null ? (ErrorMessage) easterEggViewModelLabel.getValue() : null;
            } else {
                viewModelLabel = null;
            }
            if ((0x64L & dirtyFlags) != 0L) {
                MutableStateFlow easterEggViewModelTitle;
                if (easterEggViewModel != null) {
                    easterEggViewModelTitle = easterEggViewModel.getUrlState();
                } else {
                    easterEggViewModelTitle = null;
                }

                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, easterEggViewModelTitle);
                viewModelTitle = easterEggViewModelTitle != null ? (String) easterEggViewModelTitle.getValue() : null;
            } else {
                viewModelTitle = null;
            }
            if ((0x68L & dirtyFlags) != 0L) {
                MutableStateFlow easterEggViewModelTime;
                if (easterEggViewModel != null) {
                    easterEggViewModelTime = easterEggViewModel.getDistanceState();
                } else {
                    easterEggViewModelTime = null;
                }

                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, easterEggViewModelTime);
                // Example: if only the distance flow emits, dirtyFlags is 8 and 0x68 & 8 is
                // non-zero. This is then the only flow re-read, and the other blocks fall through
                // to their defaults.
                viewModelFlag = ViewDataBinding.safeUnbox(easterEggViewModelTime != null ? (Integer) easterEggViewModelTime.getValue() : null);
            } else {
                viewModelFlag = 0;
            }
            if ((0x70L & dirtyFlags) != 0L) {
                MutableStateFlow easterEggViewModelKms;
                if (easterEggViewModel != null) {
                    easterEggViewModelKms = easterEggViewModel.getKmsState();
                } else {
                    easterEggViewModelKms = null;
                }

                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, easterEggViewModelKms);
                viewModelKms = ViewDataBinding.safeUnbox(easterEggViewModelKms != null ? (Integer) easterEggViewModelKms.getValue() : null);
            } else {
                viewModelKms = 0;
            }
        } else {
            viewModelKms = 0;
            viewModelState = 0;
            viewModelFlag = 0;
            viewModelLabel = null;
            viewModelTitle = null;
        }
        // Applying phase. Each view is touched under the same mask that read its value, so a
        // default from a skipped read is never applied.
        if ((0x62L & dirtyFlags) != 0L) {
            SnackBarUtils.showSnackbar(this.layout, viewModelLabel);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            // The distance flow's integer goes straight to setVisibility, so it must hold one of
            // the View visibility constants. A null value becomes 0, which is View.VISIBLE.
            this.webView.setVisibility(viewModelFlag);
        }
        if ((0x64L & dirtyFlags) != 0L) {
            // Visibility and URL use separate masks, so a URL change alone leaves the web view's
            // visibility untouched.
            BindingAdapters.loadUrl(this.webView, viewModelTitle);
        }
        if ((0x70L & dirtyFlags) != 0L) {
            this.mboundView1.setVisibility(viewModelKms);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            // Example: ratingState emitting sets bit 1. dirtyFlags 0x01 matches only 0x61, so
            // mboundView2's visibility is the only view updated.
            this.mboundView2.setVisibility(viewModelState);
        }
    }
}
