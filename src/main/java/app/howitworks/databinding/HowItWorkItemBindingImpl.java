/*
 * Binds one how-it-works row. It reads a model's start and end image ids and its title and
 * subtitle resource ids, then writes them into two image views and two text views. Changes go
 * through a dirty-flag word guarded by this object's lock: setModel and invalidateAll set bits and
 * request a rebind, and executeBindings later takes and clears those bits and pushes the values to
 * the views. The invalidateAll call in the constructor makes sure the row is bound once even if
 * setModel is never called.
 */
package app.howitworks.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;

import com.zalririx.howitworks.ui.model.HowItWorkUiModel;

public class HowItWorkItemBindingImpl extends HowItWorkItemBinding  {

    /**
     * Both tables stay null because this row has no included layouts and no views found by id;
     * every bound view is found through mapping tags.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // views
    private final ConstraintLayout mboundView0;
    // 0x1: model changed, 0x2: rebind everything
    private long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }
    /**
     * Maps the inflated tree into five slots, read this way by the private constructor: 0 is the
     * root ConstraintLayout, 1 the secondary icon, 2 the title, 3 the description and 4 the icon.
     */
    public HowItWorkItemBindingImpl(DataBindingComponent rootBindingComponent, View root) {
        this(rootBindingComponent, root, mapBindings(rootBindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private HowItWorkItemBindingImpl(DataBindingComponent rootBindingComponent0, View root0, Object[] bindings) {
        // A local field count of zero means no observable objects are watched, which is why
        // onFieldChange has no cases and always returns false.
        super(rootBindingComponent0, root0, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the mapping tag on each bound view once its reference is held; setRootTag then
        // links the root view to this binding.
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondaryIcon.setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        setRootTag(root0);
        // Queues the first full bind, so the row shows its empty state even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so the -1 start value and any model bit are replaced
                // by the single full-rebind bit 0x2, which the 0x3 mask in executeBindings still
                // picks up.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the itemModel variable belongs to this layout; any other id returns false so the
        // caller knows it was not applied. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.itemModel == variableId) {
            setModel((com.zalririx.howitworks.ui.model.HowItWorkUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(HowItWorkUiModel model) {
        // The model is stored first, then bit 0x1 marks it as changed; the views update only when
        // the requested rebind runs executeBindings.
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that itemModel changed before the rebind is queued.
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change made while this pass runs sets
        // new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HowItWorkUiModel model = this.model;
        // These defaults are what a null model produces: no image ids, text ids of 0, and both
        // icons hidden.
        java.lang.Integer modelSecondaryIcon = null;
        java.lang.Integer modelIcon = null;
        int modelTitle = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelSecondaryIcon = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelIcon = 0;
        boolean modelSecondaryIconNull = false;
        boolean modelIconNull = false;
        int modelSecondaryIconViewGONEViewVISIBLE = 0;
        int modelIconViewGONEViewVISIBLE = 0;
        int modelDescription = 0;

        // Mask 0x3 means the model changed (0x1) or a full rebind was asked for (0x2); with
        // neither bit set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model skips these reads, which leaves both image values null and both
                // text ids at 0.
                if (model != null) {
                    // read model.getIcon()
                    modelIcon = model.getStartImage();
                    // read model.getSecondaryIcon()
                    modelSecondaryIcon = model.getEndImage();
                    // read model.getTitle()
                    modelTitle = model.getTitle();
                    // read model.getDescription()
                    modelDescription = model.getSubtitle();
                }


                // read safeUnbox(model.getIcon())
                androidxDatabindingViewDataBindingSafeUnboxModelIcon = ViewDataBinding.safeUnbox(modelIcon);
                // read (model.getIcon()) == (null)
                modelIconNull = (modelIcon) == (null);
                // read safeUnbox(model.getSecondaryIcon())
                androidxDatabindingViewDataBindingSafeUnboxModelSecondaryIcon = ViewDataBinding.safeUnbox(modelSecondaryIcon);
                // read (model.getSecondaryIcon()) == (null)
                modelSecondaryIconNull = (modelSecondaryIcon) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIconNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSecondaryIconNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (model.getIcon()) == (null) ? View.GONE : View.VISIBLE
                modelIconViewGONEViewVISIBLE = ((modelIconNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (model.getSecondaryIcon()) == (null) ? View.GONE : View.VISIBLE
                modelSecondaryIconViewGONEViewVISIBLE = ((modelSecondaryIconNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Worked case: a model with a drawable id from getStartImage and null from getEndImage
        // gives the icon that image and VISIBLE, while secondaryIcon gets image resource 0 from
        // safeUnbox of null, which shows no drawable, and GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setImageResource(androidxDatabindingViewDataBindingSafeUnboxModelIcon);
            this.icon.setVisibility(modelIconViewGONEViewVISIBLE);
            this.secondaryIcon.setImageResource(androidxDatabindingViewDataBindingSafeUnboxModelSecondaryIcon);
            this.secondaryIcon.setVisibility(modelSecondaryIconViewGONEViewVISIBLE);
            // Title and subtitle are ints, so the resource-id overload of setText is used, and the
            // model must supply string resource ids.
            this.description.setText(modelDescription);
            this.title.setText(modelTitle);
        }
    }
}
