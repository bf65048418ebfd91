/*
 * Fills a two-text-view row from a CalsaRaTravelcardItemViewModel. The whole model goes to
 * dateView through setCalsaRaModel, and its travel card's validUntil value goes to titleView
 * through setValidUntil. Bit 0x1 marks a new view model and bit 0x2 an invalidate-all, and
 * executeBindings runs both adapters when either bit is set.
 */
package app.pass.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.PassDetailsBindingAdapters;
import com.zalririx.pass.ui.model.CalsaRaTravelCardUiModel;
import com.zalririx.pass.ui.calsaRa.model.CalsaRaTravelcardItemViewModel;
import com.zalririx.common.BR;

/**
 * Binds one CalsaRaTravelcardItemViewModel to two text views. Nothing is observed (zero local
 * fields), so changes inside the view model show only after setViewModel or invalidateAll.
 */
public class CalsaRaTravelcardBindingImpl extends CalsaRaTravelcardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final ConstraintLayout mRootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public CalsaRaTravelcardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0, dateView at 1 and titleView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    private CalsaRaTravelcardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.dateView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // marks everything dirty so all bindings run once
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x2; the 0x3 mask in executeBindings treats this the same as a
     * new view model.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted and cast to CalsaRaTravelcardItemViewModel; any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CalsaRaTravelcardItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1 and schedules a rebind, even if the same view model is set again.
     */
    public void setViewModel(CalsaRaTravelcardItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * No fields are registered in this binding, so the empty switch always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so both adapters in this pass see the same object.
        CalsaRaTravelcardItemViewModel viewModel = mViewModel;
        Long travelCardValidUntil = null;
        CalsaRaTravelCardUiModel viewModelTravelCard = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model or travel card leaves validUntil null, and both adapters still
                // run with the null values.
                if (viewModel != null) {
                    // read viewModel.travelCard
                    viewModelTravelCard = viewModel.getTravelCard();
                }


                if (viewModelTravelCard != null) {
                    // read viewModel.travelCard.validUntil
                    travelCardValidUntil = viewModelTravelCard.getValidUntil();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            PassDetailsBindingAdapters.setCalsaRaModel(this.dateView, viewModel);
            PassDetailsBindingAdapters.setValidUntil(this.titleView, travelCardValidUntil);
        }
    }
}
