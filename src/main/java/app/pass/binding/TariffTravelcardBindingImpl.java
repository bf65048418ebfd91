/*
 * Shows a TariffTravelcard as a title plus a progress bar inside a FrameLayout root. setTravelcard
 * sets bit 0x1 and invalidateAll sets bit 0x2. When either is set, executeBindings reads the
 * card's pass meta and loading flag, toggles the progress bar with setVisible, and hands both
 * values to setTravelcardMeta for the title. Nothing is observed, so a loading flag that changes
 * inside the same card object appears only after setTravelcard or invalidateAll.
 */
package app.pass.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.PassDetailsBindingAdapters;
import com.zalririx.pass.ui.model.PassMetaUiModel;
import com.zalririx.pass.ui.tariff.model.TariffTravelcard;
import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;

public class TariffTravelcardBindingImpl extends TariffTravelcardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final FrameLayout mRootLayout;
    private final ProgressBar mProgressBar;

    // dirty flag
    private long mDirtyFlags = -1L;

    public TariffTravelcardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the FrameLayout root at 0, titleView at 1 and the progress bar at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    private TariffTravelcardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[2];
        this.mProgressBar.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // marks everything dirty so all bindings run once
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x2, which the 0x3 mask treats like a new travelcard.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The layout variable is BR.model (what the list's holder sets) even though the setter is setTravelcard.
        if (BR.model == variableId) {
            setTravelcard((TariffTravelcard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTravelcard(TariffTravelcard Travelcard) {
        this.mTravelcard = Travelcard;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * No observables are registered, so the empty switch returns false.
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
        PassMetaUiModel travelcardPassMeta = null;
        boolean travelcardLoading = false;
        TariffTravelcard travelcard = mTravelcard;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null card gives null meta and loading false, so setVisible receives false for
                // the progress bar and the title adapter gets null and false.
                if (travelcard != null) {
                    // read travelcard.passMeta
                    travelcardPassMeta = travelcard.getPassMeta();
                    // read travelcard.loading
                    travelcardLoading = travelcard.isLoading();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setVisible(this.mProgressBar, travelcardLoading);
            // The loading flag goes to both adapters, so the title and the progress bar always
            // reflect the same loading value from this pass.
            PassDetailsBindingAdapters.setTravelcardMeta(this.titleView, travelcardPassMeta, travelcardLoading);
        }
    }
}
