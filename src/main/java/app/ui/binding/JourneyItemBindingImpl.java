/*
 * Binds a JourneyHistoryItemUiModel to a row of three included layouts: arrival to firstItem,
 * departure to secondItem, price to priceItem. A bit mask tracks changes: 1, 2 and 4 for the
 * includes, 8 for a new view model, 16 for full invalidation. Setters and change callbacks set
 * bits under the object lock and request a rebind; executeBindings takes and clears the mask,
 * pushes models only for bit 8 or 16, then runs each include's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zalririx.common.BR;
import app.history3.JourneyHistoryItemUiModel;

import com.zalririx.androidkit.R;
import com.zalririx.common.model.PriceItemUiModel;

public class JourneyItemBindingImpl extends JourneyItemBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Registers three included layouts under the root at index 0 into slots 1, 2 and 3 of the
        // six-entry bindings array; slot 0 is the root itself.
        androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"component_journey_bound", "component_journey_bound", "component_item_price"}, new int[]{1, 2, 3}, new int[]{R.layout.component_journey_bound, R.layout.component_journey_bound, R.layout.component_item_price});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Views found by id rather than by tag: the details image lands in slot 4 and the divider
        // in slot 5.
        sparseIntArray.put(R.id.goToDetailsImage, 4);
        sparseIntArray.put(R.id.divider, 5);
    }

    public JourneyItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private JourneyItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 becomes firstItem and slot 1 secondItem; 3 is the count of observed local fields,
        // matching the three ids handled in onFieldChange.
        super(bindingComponent, view, 3, (PriceSummaryBinding) bindings[2], (PriceSummaryBinding) bindings[1], (View) bindings[5], (ImageView) bindings[4], (PriceItemBinding) bindings[3]);
        // Starts with every bit set; invalidateAll below replaces that with the full-invalidation
        // bit 16.
        this.mDirtyFlags = -1L;
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setContainedBinding(this.priceItem);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending bits are replaced by 16, which executeBindings treats as
            // covering the view model.
            this.mDirtyFlags = 16L;
        }
        this.secondItem.invalidateAll();
        this.firstItem.invalidateAll();
        this.priceItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own mask first, then each include, so any child with work keeps this binding
            // pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.priceItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field ids 0, 1 and 2 map to firstItem, secondItem and priceItem; any other id
        // reports no change.
        if (localFieldId == 0) {
            return onChangeFirstItem((PriceSummaryBinding) observable, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeSecondItem((PriceSummaryBinding) observable, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangePriceItem((PriceItemBinding) observable, fieldId);
    }

    private boolean onChangeFirstItem(PriceSummaryBinding priceSummaryBinding, int fieldId) {
        // Only a BR._all notification marks bit 1; any other field id returns false and leaves the
        // mask unchanged.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSecondItem(PriceSummaryBinding priceSummaryBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangePriceItem(PriceItemBinding priceItemBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // This binding accepts only BR.model, although the setter is named setViewModel.
        if (BR.model != variableId) {
            return false;
        }
        setViewModel((JourneyHistoryItemUiModel) value);
        return true;
    }

    @Override
    public void setViewModel(JourneyHistoryItemUiModel journeyHistoryItemUiModel) {
        // The field is written before the bit is set under the lock, so a rebind that sees bit 8
        // reads the new model.
        this.viewModel = journeyHistoryItemUiModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        PriceItemUiModel priceItemUiModel;
        JourneyHistoryItemUiModel.BoundInfoUiModel boundInfoUiModel;
        JourneyHistoryItemUiModel.BoundInfoUiModel boundInfoUiModel2;
        synchronized (this) {
            // Taking and zeroing the mask in one locked step lets changes that arrive during this
            // pass set fresh bits for the next one.
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        JourneyHistoryItemUiModel journeyHistoryItemUiModel = this.viewModel;
        // 24 covers the view model flag (8) and the full invalidation flag (16).
        if ((dirty & 24) == 0 || journeyHistoryItemUiModel == null) {
            // Child-only changes such as dirty = 1 give 1 & 24 = 0, so the includes keep their
            // current models; a null view model with bit 8 set clears them to null.
            priceItemUiModel = null;
            boundInfoUiModel = null;
            boundInfoUiModel2 = null;
        } else {
            priceItemUiModel = journeyHistoryItemUiModel.getPrice();
            boundInfoUiModel = journeyHistoryItemUiModel.getArrival();
            boundInfoUiModel2 = journeyHistoryItemUiModel.getDeparture();
        }
        if ((dirty & 24) != 0) {
            this.firstItem.setViewModel(boundInfoUiModel);
            this.secondItem.setViewModel(boundInfoUiModel2);
            this.priceItem.setPriceItem(priceItemUiModel);
        }
        // Runs regardless of the mask, so includes marked dirty by their own changes still rebind.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.secondItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.firstItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.priceItem);
    }
}
