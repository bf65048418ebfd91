/*
 * Fills a travel pass row from its PassListItem. setPass, or setVariable with the model id, stores
 * the item, sets dirty bit 0x1 and schedules a rebind. invalidateAll sets bit 0x2 and also
 * schedules one. executeBindings takes and clears the flags under the lock. If either bit was set,
 * it reads the three texts from the item with the root's context and writes them to the title,
 * subtitle and amount views. onFieldChange never reports a change, so edits inside the item only
 * show after another setPass or invalidateAll.
 */
package passbinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.pass.binding.ItemTravelPassBinding;
import com.zalririx.pass.R;
import pass.details.PassListItem;

/**
 * Binds a PassListItem to the travel pass row (item_travel_pass): its title, subtitle and validity
 * text. The row's views are found by their ids; the item is its model.
 */
public class ItemTravelPassBindingImpl extends ItemTravelPassBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id of the layout to its slot in the array that mapBindings fills; slot 0 is
     * left for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount_view, 1);
        sViewsWithIds.put(R.id.card_layout, 2);
        sViewsWithIds.put(R.id.icon_view, 3);
        sViewsWithIds.put(R.id.barrier, 4);
        sViewsWithIds.put(R.id.title_view, 5);
        sViewsWithIds.put(R.id.subtitle_view, 6);
    }
    private final FrameLayout mRootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemTravelPassBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the FrameLayout root at 0 and the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemTravelPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slots put in sViewsWithIds: amount_view is the TextView at 1, and
        // title_view and subtitle_view are at 5 and 6.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[3]
                , (Barrier) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag ties the root to this binding.
        // invalidateAll then schedules a first executeBindings, which clears the texts while no
        // item is set.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
    public boolean setVariable(int variableId, Object variable) {
        // The row's item: a list of passes binds it as its model (the half-fare pass sets it through setPass)
        if (com.zalririx.common.BR.model == variableId) {
            setPass((PassListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPass(PassListItem Pass) {
        this.mPass = Pass;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PassListItem pass = mPass;
        String title = null;
        String subtitle = null;
        String validity = null;

        // 0x3 covers the item bit 0x1 and the invalidate bit 0x2, so a full invalidation rewrites
        // the texts even when the item has not changed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no item the three texts are cleared.
            if (pass != null) {
                Context context = getRoot().getContext();
                title = pass.getTitle(context);
                subtitle = pass.getSubtitle(context);
                validity = pass.getValidityText(context);
            }
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.amountView, validity);
        }
    }
}
