/*
 * Binds the half-fare pass screen's views to a HalfFarePassViewModel and a HalfFarePassFragment,
 * tracking what must be redrawn in one bit mask. Bits 0x1 to 0x100 belong to observed local fields
 * 0 to 8, 0x200 to the fragment, 0x400 to the view model and 0x800 to a full refresh. Setters and
 * observable callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears the mask, re-reads only the view-model fields whose bits are set, re-registers
 * listeners on them and pushes the values into views. Clicks go through onClick, which dispatches
 * by source id.
 */
package app.pass.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.pass.R;
import com.zalririx.pass.ui.halfFare.HalfFarePassFragment;

import app.error2.ErrorMessage;
import com.zalririx.common.BR;
import callback.OnClickListener;

import pass.details.PassListItem;
import pass.halffare.HalfFarePassViewModel;

import snackbar.SnackBarUtils;

/**
 * Implements OnClickListener.Listener so the two listener objects built in the constructor call
 * back into onClick with source ids 1 and 2.
 */
public class FragmentHalfFarePassBindingImpl extends FragmentHalfFarePassBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots; the included item_travel_pass layout sits inside slot 1, the
        // ConstraintLayout, and its binding is stored in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
            1, new String[] {"item_travel_pass"}, new int[] {9}, new int[] {R.layout.item_travel_pass});
        // Views that have no binding expressions are found by id and placed in slots 10 and 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.halfFareAddedDescription, 10);
        sViewsWithIds.put(R.id.passNameSpacingTop, 11);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ConstraintLayout constraintLayout;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentHalfFarePassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 12 slot entries, which the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHalfFarePassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields, matching cases 0 to 8 in onFieldChange. Slot order differs from
        // parameter order: roundedButton is slot 8, button 7, headerText 4.
        super(bindingComponent, root, 9
            , (ButtonRounded) bindings[8]
            , (Button) bindings[7]
            , (Text) bindings[10]
            , (ProgressBar) bindings[2]
            , (Text) bindings[4]
            , (ItemTravelPassBinding) bindings[9]
            , (ImageView) bindings[3]
            , (Text) bindings[6]
            , (Text) bindings[5]
            , (View) bindings[11]
            );
        // Clears the binding tags from the layout now that the views are mapped.
        this.roundedButton.setTag(null);
        this.button.setTag(null);
        this.progress.setTag(null);
        this.headerText.setTag(null);
        // Makes travelPass a child of this binding, so its rebind requests go through this one.
        setContainedBinding(this.travelPass);
        this.icon.setTag(null);
        this.passName.setTag(null);
        this.passDescription.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        // Associates this binding with the root view, so the binding can be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Schedules the first full bind; without it no view would receive its initial values or
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the single full-refresh bit. Every section mask in
                // executeBindings contains 0x800, so the next pass runs all of them.
                mDirtyFlags = 0x800L;
        }
        // Also marks the included travel-pass binding fully dirty.
        travelPass.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (travelPass.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids are ignored and reported by returning false; a known id given a
        // value of another type makes the cast throw ClassCastException.
        if (BR.fragment == variableId) {
            setFragment((HalfFarePassFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((HalfFarePassViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HalfFarePassViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every view-model section mask, so a new view model re-reads all
            // observed fields and moves each listener registration to the new object's fields.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable HalfFarePassFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x200 appears in no section mask in executeBindings; the fragment is read only when
            // a click arrives.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to the included binding as well; LiveData-backed values such as calsaRaUiState
        // are observed through this lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        travelPass.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to the registration calls in executeBindings: 0
        // errorMessage, 1 calsaRaAvailable, 2 dateOfBirth, 3 progressVisibility, 4 calsaRaUiState,
        // 5 statusIconRes, 7 displayName, 8 statusTitleRes. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeaderText((ObservableField<ErrorMessage>) object, fieldId);
            case 1 :
                return onChangeViewModelPassVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPassName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelProgressVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelPasses((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelTitleResource((ObservableInt) object, fieldId);
            case 6 :
                return onChangeIncludedPass((ItemTravelPassBinding) object, fieldId);
            case 7 :
                return onChangeViewModelPassDescription((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelPassNameResource((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-value notifications (BR._all) mark the field dirty and return true; any other
     * property id returns false and triggers no rebind. The handlers below follow the same pattern
     * with their own bits.
     */
    private boolean onChangeViewModelHeaderText(ObservableField<ErrorMessage> ViewModelHeaderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassVisible(ObservableBoolean ViewModelPassVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassName(ObservableField<String> ViewModelPassName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(ObservableInt ViewModelProgressVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasses(MutableLiveData ViewModelPasses, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleResource(ObservableInt ViewModelTitleResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedPass(ItemTravelPassBinding IncludedPass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassDescription(ObservableField<String> ViewModelPassDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassNameResource(ObservableInt ViewModelPassNameResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each case reads the current variable when the click happens and does nothing while it is
     * null, so clicks before setViewModel or setFragment are dropped.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // event viewModel::navigateToCalsaRa()
                HalfFarePassViewModel viewModel = this.viewModel;
                // is viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.navigateToCalsaRa();
                }
                break;
            }
            case 2: {
                // event fragment::onDeleteClicked()
                HalfFarePassFragment fragment = this.fragment;
                // is fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onDeleteClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock; changes that arrive while views are being
        // updated set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HalfFarePassViewModel viewModel = this.viewModel;
        ErrorMessage viewModelErrorMessageGetValue = null;
        // The GONE/VISIBLE value drives the button and its mirror drives the travel pass, so
        // exactly one of the two is visible.
        int viewModelCalsaRaAvailableViewGONEViewVISIBLE = 0;
        int viewModelCalsaRaAvailableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPassNameGetValue = null;
        int viewModelProgressVisibilityGetValue = 0;
        PassListItem.CalsaRaItem viewModelCalsaRaUiStateGetValue = null;
        Drawable viewModelStatusIconResDrawable = null;
        java.lang.String viewModelDisplayNameGetValue = null;
        java.lang.String viewModelStatusTitleResString = null;

        // 0xdbf gathers every bit that needs a view-model read: fields 0 to 5, 7 and 8, the view
        // model and full refresh. A change to the fragment alone (0x200) skips all reads.
        if ((dirtyFlags & 0xdbfL) != 0) {

            // Example: an errorMessage change sets 0x1. 0x1 & 0xc01 is non-zero, so this block
            // runs; 0x1 masked with every other section mask is zero, so only the snackbar is
            // redone.
            if ((dirtyFlags & 0xc01L) != 0) {
                ObservableField<ErrorMessage> viewModelErrorMessage = null;
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                // Called even with null, so a listener left on a previous view model's field is
                // dropped; later changes to this field come back as local field 0.
                updateRegistration(0, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    viewModelErrorMessageGetValue = viewModelErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableBoolean viewModelCalsaRaAvailable = null;
                // A missing view model or field leaves this false, which shows the button and
                // hides the travel pass.
                boolean viewModelCalsaRaAvailableGet = false;
                if (viewModel != null) {
                    // read viewModel.calsaRaAvailable
                    viewModelCalsaRaAvailable = viewModel.getCalsaRaAvailable();
                }
                updateRegistration(1, viewModelCalsaRaAvailable);

                if (viewModelCalsaRaAvailable != null) {
                    viewModelCalsaRaAvailableGet = viewModelCalsaRaAvailable.get();
                }

                if((dirtyFlags & 0xc02L) != 0) {
                    if(viewModelCalsaRaAvailableGet) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                // the travel pass is shown and the button hidden once a swiss pass is available
                viewModelCalsaRaAvailableViewVISIBLEViewGONE = ((viewModelCalsaRaAvailableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelCalsaRaAvailableViewGONEViewVISIBLE = ((viewModelCalsaRaAvailableGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableField<String> viewModelPassName = null;
                if (viewModel != null) {
                    // read viewModel.dateOfBirth
                    viewModelPassName = viewModel.getDateOfBirth();
                }
                updateRegistration(2, viewModelPassName);

                if (viewModelPassName != null) {
                    viewModelPassNameGetValue = viewModelPassName.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableInt viewModelProgressVisibility = null;
                if (viewModel != null) {
                    // read viewModel.progressVisibility
                    viewModelProgressVisibility = viewModel.getProgressVisibility();
                }
                updateRegistration(3, viewModelProgressVisibility);

                if (viewModelProgressVisibility != null) {
                    viewModelProgressVisibilityGetValue = viewModelProgressVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData viewModelCalsaRaUiState = null;
                if (viewModel != null) {
                    // read viewModel.calsaRaUiState
                    viewModelCalsaRaUiState = viewModel.getCalsaRaUiState();
                }
                // Uses the LiveData registration path, which observes through the lifecycle owner
                // rather than an Observable callback.
                updateLiveDataRegistration(4, viewModelCalsaRaUiState);

                if (viewModelCalsaRaUiState != null) {
                    // The value must be a PassListItem.CalsaRaItem or null; anything else throws
                    // ClassCastException.
                    viewModelCalsaRaUiStateGetValue = (PassListItem.CalsaRaItem) viewModelCalsaRaUiState.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableInt viewModelStatusIconRes = null;
                if (viewModel != null) {
                    // read viewModel.statusIconRes
                    viewModelStatusIconRes = viewModel.getStatusIconRes();
                }
                updateRegistration(5, viewModelStatusIconRes);

                // The resource id falls back to 0 when the view model or field is absent; the
                // drawable is resolved from the root view's context on every rebind of this field.
                int viewModelStatusIconResGet = viewModelStatusIconRes != null ? viewModelStatusIconRes.get() : 0;
                viewModelStatusIconResDrawable = getRoot().getContext().getDrawable(viewModelStatusIconResGet);
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableField<String> viewModelDisplayName = null;
                if (viewModel != null) {
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                }
                updateRegistration(7, viewModelDisplayName);

                if (viewModelDisplayName != null) {
                    viewModelDisplayNameGetValue = viewModelDisplayName.get();
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableInt viewModelStatusTitleRes = null;
                if (viewModel != null) {
                    // read viewModel.statusTitleRes
                    viewModelStatusTitleRes = viewModel.getStatusTitleRes();
                }
                updateRegistration(8, viewModelStatusTitleRes);

                // Uses the same fallback to 0 as the icon; the string is resolved through the root
                // view's context.
                int viewModelStatusTitleResGet = viewModelStatusTitleRes != null ? viewModelStatusTitleRes.get() : 0;
                viewModelStatusTitleResString = getRoot().getContext().getString(viewModelStatusTitleResGet);
            }
        }
        // Listeners are attached only on a full refresh. They need no update when variables
        // change, because the callbacks read this.viewModel and this.fragment at click time.
        if ((dirtyFlags & 0x800L) != 0) {
            this.roundedButton.setOnClickListener(mCallback2);
            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.button.setVisibility(viewModelCalsaRaAvailableViewGONEViewVISIBLE);
            this.travelPass.getRoot().setVisibility(viewModelCalsaRaAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.progress.setVisibility(viewModelProgressVisibilityGetValue);
        }
        // headerText shows the status title string; errorMessage reaches the screen only through
        // the snackbar below.
        if ((dirtyFlags & 0xd00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelStatusTitleResString);
        }
        // travelPass receives the CalsaRaItem, or null; its own views are refreshed by
        // executeBindingsOn at the end.
        if ((dirtyFlags & 0xc10L) != 0) {
            this.travelPass.setPass(viewModelCalsaRaUiStateGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelStatusIconResDrawable);
        }
        // passName shows the value read from getDateOfBirth, and passDescription the displayName
        // value.
        if ((dirtyFlags & 0xc04L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passName, viewModelPassNameGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passDescription, viewModelDisplayNameGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // Called whenever bit 0x1, 0x400 or 0x800 is set, including on the first bind, with
            // the current message, which may be null.
            SnackBarUtils.showSnackbar(this.constraintLayout, viewModelErrorMessageGetValue);
        }
        // Flushes the included binding synchronously after setPass, so the travel-pass views
        // reflect the new item in the same pass.
        executeBindingsOn(travelPass);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
