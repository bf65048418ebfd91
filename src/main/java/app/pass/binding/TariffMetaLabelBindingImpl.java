/*
 * Binds a single TextView, which is also the layout root, to a TariffMetaLabelItemModel.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2. On either bit, executeBindings asks
 * the model to resolve its label with the root view's Context and sets the result as the text, or
 * sets null text when no model is stored. No observable fields are watched, so a changed label
 * appears only after the model is set again or the binding is invalidated.
 */
package app.pass.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.pass.ui.tariff.model.TariffMetaLabelItemModel;
import com.zalririx.common.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TariffMetaLabelBindingImpl extends TariffMetaLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public TariffMetaLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: the root view is itself labelView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }


    private TariffMetaLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.labelView.setTag(null);
        setRootTag(root);
        // marks everything dirty so all bindings run once
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x2, which the 0x3 mask treats like a newly set model.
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
     * Accepts only BR.model and casts the value to TariffMetaLabelItemModel; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setViewModel((TariffMetaLabelItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored in mMetaLabelItem and announced as BR.model, the variable the list's holder sets.
     */
    public void setViewModel(TariffMetaLabelItemModel ViewModel) {
        this.mMetaLabelItem = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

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
        Context viewContext = null;
        TariffMetaLabelItemModel metaLabelItem = mMetaLabelItem;
        String metaLabelItemLabelGetAndroidViewViewGetContext = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The Context is fetched only when a model exists, and it comes from the root
                // view, so resolveLabel gets the view's own Context.
                if (metaLabelItem != null) {
                    // read getRoot().getContext()
                    viewContext = getRoot().getContext();
                    // read metaLabelItem.resolveLabel(context)
                    metaLabelItemLabelGetAndroidViewViewGetContext = metaLabelItem.resolveLabel(viewContext);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no model, the label string stays null and the text is set from that null.
            TextViewBindingAdapter.setText(this.labelView, metaLabelItemLabelGetAndroidViewViewGetContext);
        }
    }
}
