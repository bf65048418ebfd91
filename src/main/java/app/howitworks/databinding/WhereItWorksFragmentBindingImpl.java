/*
 * Binds the five-row screen by splitting a list of models by index across five nested row bindings
 * and driving those rows' bindings itself. setModels and invalidateAll set bits in a lock-guarded
 * dirty word and request a rebind. executeBindings then clears the bits, gives list items 0 to 4
 * to the first to fifth rows, and runs each row's pending bindings in the same pass. onFieldChange
 * turns each row's change notice into its own bit. Pending-state queries and full invalidation
 * both cascade to all five rows.
 */
package app.howitworks.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;

import com.zalririx.howitworks.R;
import com.zalririx.howitworks.ui.model.HowItWorkUiModel;

import java.util.List;

public class WhereItWorksFragmentBindingImpl extends WhereItWorksFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // views
    private final android.widget.ScrollView mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // 0x1-0x10: an included item changed, 0x20: models changed, 0x40: rebind everything
    private long mDirtyFlags = -1L;
    static {
        // Describes five includes of how_it_works_item that bind into slots 2 to 6 of a
        // twelve-slot table and sit inside the view at slot 1.
        final String[] intf_cls__binding__angled_include_items = new String[5];
        final int[] intf_cls__binding__angled_include_ids = new int[5];
        final int[] intf_cls__binding__angled_include_layouts = new int[5];
        intf_cls__binding__angled_include_items[0] = "how_it_works_item";
        intf_cls__binding__angled_include_items[1] = "how_it_works_item";
        intf_cls__binding__angled_include_items[2] = "how_it_works_item";
        intf_cls__binding__angled_include_items[3] = "how_it_works_item";
        intf_cls__binding__angled_include_items[4] = "how_it_works_item";
        intf_cls__binding__angled_include_ids[0] = 2;
        intf_cls__binding__angled_include_ids[1] = 3;
        intf_cls__binding__angled_include_ids[2] = 4;
        intf_cls__binding__angled_include_ids[3] = 5;
        intf_cls__binding__angled_include_ids[4] = 6;
        intf_cls__binding__angled_include_layouts[0] = R.layout.how_it_works_item;
        intf_cls__binding__angled_include_layouts[1] = R.layout.how_it_works_item;
        intf_cls__binding__angled_include_layouts[2] = R.layout.how_it_works_item;
        intf_cls__binding__angled_include_layouts[3] = R.layout.how_it_works_item;
        intf_cls__binding__angled_include_layouts[4] = R.layout.how_it_works_item;
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(1
            , intf_cls__binding__angled_include_items
            , intf_cls__binding__angled_include_ids
            , intf_cls__binding__angled_include_layouts);
        // The five div views are found by id and take slots 7 to 11, which the constructor passes
        // on as firstView to fifthView.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.div1, 7);
        viewsWithIds.put(R.id.div2, 8);
        viewsWithIds.put(R.id.div3, 9);
        viewsWithIds.put(R.id.div4, 10);
        viewsWithIds.put(R.id.div5, 11);
    }
    public WhereItWorksFragmentBindingImpl(DataBindingComponent rootBindingComponent, View root) {
        // Slot 0 is the root ScrollView, slot 1 the inner ConstraintLayout, and slots 2 to 6 the
        // first to fifth rows.
        this(rootBindingComponent, root, mapBindings(rootBindingComponent, root, 12, includedLayouts, viewsWithIds));
    }
    private WhereItWorksFragmentBindingImpl(DataBindingComponent rootBindingComponent0, View root0, Object[] bindings) {
        // The local field count of 5 matches the five row bindings that onFieldChange handles as
        // ids 0 to 4.
        super(rootBindingComponent0, root0, 5
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (HowItWorkItemBinding) bindings[6]
            , (HowItWorkItemBinding) bindings[3]
            , (HowItWorkItemBinding) bindings[5]
            , (HowItWorkItemBinding) bindings[4]
            , (HowItWorkItemBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each row to this binding, so a row's rebind request goes through the parent and
        // runs inside its executeBindings.
        setContainedBinding(this.fifthItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.fourthItem);
        setContainedBinding(this.thirdItem);
        setContainedBinding(this.firstItem);
        setRootTag(root0);
        // Starts with a full bind of this screen and of all five rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every earlier bit with 0x40, which the 0x60 mask in executeBindings
                // treats as a reason to read the list again.
                this.mDirtyFlags = 0x40L;
        }
        // Each row is invalidated too, so a full rebind also reaches views that the parent never
        // sets directly.
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.fourthItem.invalidateAll();
        this.fifthItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work pending anywhere counts: this binding's own bits are checked first, then each
            // row from first to fifth.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids go by row in the order fifth, second, third, fourth, first, and set bits 0x1, 0x2,
        // 0x4, 0x8 and 0x10 in that order.
        switch (localFieldId) {
            case 0 :
                return onChangeFifthItem((HowItWorkItemBinding) object, fieldId);
            case 1 :
                return onChangeSecondItem((HowItWorkItemBinding) object, fieldId);
            case 2 :
                return onChangeThirdItem((HowItWorkItemBinding) object, fieldId);
            case 3 :
                return onChangeFourthItem((HowItWorkItemBinding) object, fieldId);
            case 4 :
                return onChangeFirstItem((HowItWorkItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFifthItem(HowItWorkItemBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            // Only a BR.model change on the row is recorded; any other property id returns false.
            case BR.model :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeSecondItem(HowItWorkItemBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR.model :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeThirdItem(HowItWorkItemBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR.model :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeFourthItem(HowItWorkItemBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR.model :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeFirstItem(HowItWorkItemBinding ViewDataBinding, int fieldId) {
        switch (fieldId) {
            case BR.model :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the models variable is accepted; any other id returns false, and a value that is
        // not a List makes the cast throw.
        if (BR.models == variableId) {
            setModels((java.util.List) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModels(List models) {
        // The list reference is kept as given, and bit 0x20 makes the next pass read it again.
        this.models = models;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.models);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass cause a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List models = this.models;
        HowItWorkUiModel modelsItemModel1 = null;
        HowItWorkUiModel modelsItemModel2 = null;
        HowItWorkUiModel modelsItemModel3 = null;
        HowItWorkUiModel modelsItemModel4 = null;
        HowItWorkUiModel modelsItemModel0 = null;

        // Only a new list (0x20) or a full rebind (0x40) reads the list again; a pass with only
        // row bits 0x1 to 0x10 leaves the rows' models as they are but still runs their bindings
        // below.
        if ((dirtyFlags & 0x60L) != 0) {

                // A null list leaves all five models null. getFromList gives null for an index
                // past the end, so a three-item list fills the first to third rows and passes null
                // to the fourth and fifth, whose icons then hide.
                if (models != null) {
                    // read models.get(0)
                    modelsItemModel0 = (HowItWorkUiModel) ViewDataBinding.getFromList(models, 0);
                    // read models.get(2)
                    modelsItemModel2 = (HowItWorkUiModel) ViewDataBinding.getFromList(models, 2);
                    // read models.get(1)
                    modelsItemModel1 = (HowItWorkUiModel) ViewDataBinding.getFromList(models, 1);
                    // read models.get(3)
                    modelsItemModel3 = (HowItWorkUiModel) ViewDataBinding.getFromList(models, 3);
                    // read models.get(4)
                    modelsItemModel4 = (HowItWorkUiModel) ViewDataBinding.getFromList(models, 4);
                }
        }
        // Index i goes to row i+1: 0 to first, 1 to second, 2 to third, 3 to fourth, 4 to fifth.
        // setModel has to come before the execute calls below so the rows bind the new values in
        // this same pass.
        if ((dirtyFlags & 0x60L) != 0) {

            this.fifthItem.setModel(modelsItemModel4);
            this.secondItem.setModel(modelsItemModel1);
            this.fourthItem.setModel(modelsItemModel3);
            this.thirdItem.setModel(modelsItemModel2);
            this.firstItem.setModel(modelsItemModel0);
        }
        // Runs each row's pending bindings now, so the rows update in the same pass as the parent
        // instead of waiting for a separate rebind.
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.thirdItem);
        ViewDataBinding.executeBindingsOn(this.fourthItem);
        ViewDataBinding.executeBindingsOn(this.fifthItem);
    }
}
