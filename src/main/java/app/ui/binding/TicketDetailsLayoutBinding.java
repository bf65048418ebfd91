/*
 * Binds the ticket details layout onto the fifteen view fields and root ConstraintLayout that
 * ItemListBinding takes. The static id map gives each child view a fixed slot from 1 to 15 in the
 * array mapBindings fills, and the private constructor passes the slots to the superclass in that
 * order, with the root, slot 0, last. Setting the view model or invalidating raises a dirty bit
 * and requests a rebind; executeBindings then only clears the bits. No field is observed, so a
 * change inside the view model never marks this binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ticket.ui.TicketViewModel;
import com.zalririx.androidkit.R;
import com.zalririx.common.BR;

/**
 * Binds ticket_details_layout. The layout's views are found by id; the view model is held for the
 * screen, which fills the texts and the travellers list itself, so no expression reads it.
 */
public class TicketDetailsLayoutBinding extends ItemListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the cast at the same index in the private constructor;
        // moving an id here without changing the cast hands the superclass the wrong view or
        // throws ClassCastException.
        sViewsWithIds.put(R.id.headerIcon, 1);
        sViewsWithIds.put(R.id.itemsList, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.priceText, 5);
        sViewsWithIds.put(R.id.dateText, 6);
        sViewsWithIds.put(R.id.statusText, 7);
        sViewsWithIds.put(R.id.detailsText, 8);
        sViewsWithIds.put(R.id.footerText, 9);
        sViewsWithIds.put(R.id.labelText, 10);
        sViewsWithIds.put(R.id.badgeText, 11);
        sViewsWithIds.put(R.id.hintText, 12);
        sViewsWithIds.put(R.id.noteText, 13);
        sViewsWithIds.put(R.id.tagText, 14);
        sViewsWithIds.put(R.id.extraText, 15);
    }

    // 0x1: view model set, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public TicketDetailsLayoutBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: the root plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private TicketDetailsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ItemListBinding's constructor: header icon, list, thirteen texts, then the
        // root.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (ConstraintLayout) bindings[0]
        );
        // Clears the binding tag the layout put on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1, since a full rebind covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids other than viewModel are refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((TicketViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TicketViewModel viewModel) {
        // Stores into the viewModel field inherited from ItemListBinding.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields, so no change can mark the binding dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind: hasPendingBindings turns false and no view is
        // written.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
