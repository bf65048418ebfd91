/*
 * Binds a scrolling ticket screen to a TicketViewModel. Three included layouts (fake ticket,
 * ticket and details) sit under a ConstraintLayout, and their visibility follows two Integer
 * LiveData values. A Boolean loading LiveData switches inverted colors on the scroll view.
 * setTicketModel sets 0x40, and invalidateAll sets 0x80 and also invalidates the three includes.
 * LiveData and include changes arrive through onFieldChange as bits 0x1 to 0x20. executeBindings
 * refreshes each group only when its bit, or the model or invalidate bit, is set, and then runs
 * each include's pending bindings.
 */
package app.ui.binding;

import com.zalririx.common.BR;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class TicketDetailsBinding extends TicketFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots. The three includes are attached under slot 1 (the content layout) and fill
        // slots 2, 3 and 4, in that order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"ticket_fake_layout", "ticket_layout", "ticket_details_layout"},
                new int[] {2, 3, 4}, new int[] {com.zalririx.androidkit.R.layout.ticket_fake_layout,
                        com.zalririx.androidkit.R.layout.ticket_layout, com.zalririx.androidkit.R.layout.ticket_details_layout});
        // No views are found by id; slots 0 and 1 are resolved by their tags.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    private final androidx.core.widget.NestedScrollView scrollView;
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public TicketDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TicketDetailsBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Six local fields. Slots 0, 1 and 5 hold LiveData registered in executeBindings, and
        // slots 2 to 4 are handled as include changes in onFieldChange. The includes are passed in
        // parameter order: slot 4 (details), then slot 2 (fake), then slot 3 (ticket).
        super(bindingComponent, root, 6
                , (app.ui.binding.ItemListBinding) bindings[4]
                , (app.ui.binding.TicketFakeLayoutBinding) bindings[2]
                , (app.ui.binding.OnboardingHeaderBinding) bindings[3]
                , null
                );
        // Marks the three includes as contained, so their changes reach onFieldChange.
        setContainedBinding(this.detailsLayout);
        setContainedBinding(this.fakeTicketLayout);
        setContainedBinding(this.ticketLayout);
        // The scroll view (slot 0) and content layout (slot 1) are kept here because the
        // superclass has no fields for them.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask that executeBindings checks (0xe3, 0xc1, 0xc2, 0xe0), so a
                // full invalidation redraws everything.
                mDirtyFlags = 0x80L;
        }
        // Each include keeps its own dirty flags, so each one must be invalidated separately.
        fakeTicketLayout.invalidateAll();
        ticketLayout.invalidateAll();
        detailsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is also pending if any of the three includes still has pending bindings.
        if (fakeTicketLayout.hasPendingBindings()) {
            return true;
        }
        if (ticketLayout.hasPendingBindings()) {
            return true;
        }
        if (detailsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is routed to setTicketModel; any other id returns false.
        if (com.zalririx.common.BR.viewModel == variableId) {
            setTicketModel((app.ticket.ui.TicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTicketModel(@Nullable app.ticket.ui.TicketViewModel TicketModel) {
        this.ticketModel = TicketModel;
        synchronized(this) {
            // Bit 0x40 means a new ticket model, which makes every LiveData read run again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.zalririx.common.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fakeTicketLayout.setLifecycleOwner(lifecycleOwner);
        ticketLayout.setLifecycleOwner(lifecycleOwner);
        detailsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateLiveDataRegistration calls: 0 is ticketVisibility, 1 is
        // loadingState and 5 is ticketVisibilityLive. Slots 2 to 4 are the included bindings.
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onStatusChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onFakeChanged((app.ui.binding.TicketFakeLayoutBinding) object, fieldId);
            case 3 :
                return onTicketChanged((app.ui.binding.OnboardingHeaderBinding) object, fieldId);
            case 4 :
                return onDetailsChanged((app.ui.binding.ItemListBinding) object, fieldId);
            case 5 :
                return onVisibilityChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLabelChanged(androidx.lifecycle.MutableLiveData Label, int fieldId) {
        switch (fieldId) {
            case com.zalririx.common.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusChanged(androidx.lifecycle.MutableLiveData Status, int fieldId) {
        switch (fieldId) {
            case com.zalririx.common.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bits 0x4, 0x8 and 0x10 are in none of the masks in executeBindings, so an include change is
     * applied only by that include's executeBindingsOn.
     */
    private boolean onFakeChanged(app.ui.binding.TicketFakeLayoutBinding Fake, int fieldId) {
        switch (fieldId) {
            case com.zalririx.common.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTicketChanged(app.ui.binding.OnboardingHeaderBinding Ticket, int fieldId) {
        switch (fieldId) {
            case com.zalririx.common.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDetailsChanged(app.ui.binding.ItemListBinding Details, int fieldId) {
        switch (fieldId) {
            case com.zalririx.common.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.LiveData Visibility, int fieldId) {
        switch (fieldId) {
            case com.zalririx.common.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so later changes set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ticket.ui.TicketViewModel ticketModel = this.ticketModel;
        int ticketModelTicketVisibility2ViewInvisibleViewVisible = 0;
        int ticketModelTicketVisibilityLive2GetValue3ViewInvisibleViewVisible1 = 0;
        androidx.lifecycle.LiveData ticketModelTicketVisibilityLive2 = null;
        androidx.lifecycle.LiveData ticketModelLoadingState = null;
        androidx.lifecycle.LiveData ticketModelTicketVisibility0 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTicketModelLoadingStateGetValue1Boolean = false;

        // 0xe3 is 0x80 | 0x40 | 0x20 | 0x2 | 0x1, which covers every bit that affects a read
        // below.
        if ((dirtyFlags & 0xe3L) != 0) {


            // 0xc1 means slot 0 changed, a new model or a full invalidation. For example,
            // dirtyFlags 0x2 gives 0x2 & 0xc1 = 0, so this read is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (ticketModel != null) {
                        // read model.ticketVisibility
                        ticketModelTicketVisibility0 = ticketModel.getTicketVisibility();
                    }
                    updateLiveDataRegistration(0, ticketModelTicketVisibility0);
                    // safeUnbox turns a missing model or a null value into 0, which is
                    // View.VISIBLE.
                    ticketModelTicketVisibility2ViewInvisibleViewVisible = androidx.databinding.ViewDataBinding.safeUnbox(ticketModelTicketVisibility0 != null ? (java.lang.Integer) ticketModelTicketVisibility0.getValue() : null);
            }

            if ((dirtyFlags & 0xc2L) != 0) {

                    if (ticketModel != null) {
                        // read model.loadingState
                        ticketModelLoadingState = ticketModel.getLoadingState();
                    }
                    updateLiveDataRegistration(1, ticketModelLoadingState);
                    // A missing model or a null loading value becomes false.
                    androidxDatabindingViewDataBindingSafeUnboxTicketModelLoadingStateGetValue1Boolean = androidx.databinding.ViewDataBinding.safeUnbox(ticketModelLoadingState != null ? (java.lang.Boolean) ticketModelLoadingState.getValue() : null);
            }

            // 0xe0 covers a slot 5 change (0x20), a new model or a full invalidation.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (ticketModel != null) {
                        // read model.ticketVisibilityLive
                        ticketModelTicketVisibilityLive2 = ticketModel.getTicketVisibilityLive();
                    }
                    updateLiveDataRegistration(5, ticketModelTicketVisibilityLive2);
                    ticketModelTicketVisibilityLive2GetValue3ViewInvisibleViewVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(ticketModelTicketVisibilityLive2 != null ? (java.lang.Integer) ticketModelTicketVisibilityLive2.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The details and ticket layouts share one visibility value, while the fake ticket
            // layout follows the other LiveData.
            this.detailsLayout.getRoot().setVisibility(ticketModelTicketVisibility2ViewInvisibleViewVisible);
            this.ticketLayout.getRoot().setVisibility(ticketModelTicketVisibility2ViewInvisibleViewVisible);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.fakeTicketLayout.getRoot().setVisibility(ticketModelTicketVisibilityLive2GetValue3ViewInvisibleViewVisible1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The flag is applied on each pass where loading, the model or a full invalidation is
            // dirty.
            app.ticket.ui.ViewColorInverter.applyInvertedColors(this.scrollView, androidxDatabindingViewDataBindingSafeUnboxTicketModelLoadingStateGetValue1Boolean);
        }
        // The includes run their own pending bindings after their root visibility has been set
        // above.
        executeBindingsOn(fakeTicketLayout);
        executeBindingsOn(ticketLayout);
        executeBindingsOn(detailsLayout);
    }
}
