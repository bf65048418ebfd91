/*
 * Binds the promotions list section: a section header label, a RecyclerView of promotions and an
 * included adding button, all fed from LiveData on a PromotionListViewModel. setViewModel stores
 * the model and requests a rebind. executeBindings then reads four LiveData values and registers
 * each in its own local field slot, so a later emission marks just its own dirty bit through
 * onFieldChange. The next pass rereads only the LiveData whose bit is set and updates only the
 * views tied to it. Bits are set under the object lock and cleared at the start of each pass,
 * which ends by running the adding button's own bindings.
 */
package app.promotion.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.BindingAdapters;
import com.zalririx.common.BR;
import com.zalririx.common.R;
import com.zalririx.common.model.AddingButtonItemViewModel;
import com.zalririx.common.model.SectionHeaderTextData;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.model.Visibility;
import com.zalririx.promotion.ui.list.PromotionListViewModel;
import app.binding2.AddingButtonItemBinding;

import java.util.List;

public class PromotionsLayoutBinding extends PromotionListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Four binding slots; the root LinearLayout in slot 0 includes the adding-button layout,
        // which fills slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[] {"item_adding_button"},
        new int[] {3},
        new int[] {com.zalririx.common.R.layout.item_adding_button});
        // No view is looked up by id; the label and the RecyclerView come from tagged views in
        // slots 1 and 2.
        VIEWS_WITH_IDS = null;
    }
    // views
    private final LinearLayout mboundView0;

    public PromotionsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private PromotionsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field ids: four LiveData slots (0 to 3) filled in executeBindings, and slot 4
        // for the included adding-button binding.
        super(bindingComponent, root, 5
            , (AddingButtonItemBinding) bindings[3]
            , (RecyclerView) bindings[2]
            , (Label) bindings[1]
            );
        // Attaches the included adding-button binding as a child of this one.
        setContainedBinding(this.addingButton);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.sectionHeader.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with only the invalidate-all bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (addingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: flag 6 alone reaches every branch of executeBindings, since each
            // mask there includes 0x40.
            mDirtyFlags = 0x40L;
        }
        addingButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot; each handler sets its bit only for BR._all and otherwise returns
        // false, so no rebind is requested.
        switch (localFieldId) {
        case 0 :
            return onChangeLoadingVisibilityBinding((LiveData) object, fieldId);
        case 1 :
            return onChangeListBinding((MutableLiveData) object, fieldId);
        case 2 :
            return onChangeSectionHeaderBinding((MutableLiveData) object, fieldId);
        case 3 :
            return onChangeJoinButtonBinding((MutableLiveData) object, fieldId);
        case 4 :
            return onChangeAddingButtonBinding((AddingButtonItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingVisibilityBinding(LiveData LoadingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListBinding(MutableLiveData List, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionHeaderBinding(MutableLiveData SectionHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJoinButtonBinding(MutableLiveData JoinButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddingButtonBinding(AddingButtonItemBinding AddingButtonBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        addingButton.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PromotionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PromotionListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 5 is part of every LiveData mask, so a new model refetches and re-registers all
            // four LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a change arriving during the pass sets new bits
            // and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence viewModelSectionHeaderCharSequence = null;
        LiveData viewModelPromotions = null;
        List viewModelPromotionsGetValue = null;
        Visibility viewModelLoadingInvertVisibility = null;
        boolean viewModelSectionHeaderRequiredUIInterfaceFinal = false;
        CharSequence viewModelSectionHeaderDescription = null;
        Integer viewModelSectionHeaderBackgroundColor = null;
        LiveData viewModelBelmeRixButton = null;
        int viewModelSectionHeaderVisibilityUIInterfaceFinal = 0;
        AddingButtonItemViewModel viewModelBelmeRixButtonGetValue = null;
        PromotionListViewModel viewModel = mViewModel;
        LiveData viewModelSectionHeader = null;
        LiveData viewModelLoadingInvert = null;
        SectionHeaderTextData viewModelSectionHeaderGetValue = null;

        // 0x6f is every bit except the adding-button flag 0x10, so a change reported only by the
        // child skips all reads and view updates and only flushes the child at the end.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Each nested mask is one LiveData bit plus viewModel and invalidate-all. For example,
            // when the promotions list emits, onChangeListBinding sets 0x2. 0x2 & 0x62 is nonzero
            // while 0x2 & 0x61, 0x64 and 0x68 are zero, so only the list is reread and only the
            // RecyclerView items are reset.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        viewModelLoadingInvert = viewModel.getInvertedLoadingVisibility();
                    }
                    // Registering under slot 0 ties this LiveData's emissions to
                    // onChangeLoadingVisibilityBinding; with no model the slot is registered with
                    // null.
                    updateLiveDataRegistration(0, viewModelLoadingInvert);


                    if (viewModelLoadingInvert != null) {
                        viewModelLoadingInvertVisibility = (Visibility) viewModelLoadingInvert.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        viewModelPromotions = viewModel.getPromotions();
                    }
                    updateLiveDataRegistration(1, viewModelPromotions);


                    if (viewModelPromotions != null) {
                        viewModelPromotionsGetValue = (List) viewModelPromotions.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        viewModelSectionHeader = viewModel.getSectionHeader();
                    }
                    updateLiveDataRegistration(2, viewModelSectionHeader);


                    if (viewModelSectionHeader != null) {
                        viewModelSectionHeaderGetValue = (SectionHeaderTextData) viewModelSectionHeader.getValue();
                    }


                    // When the header value is null the defaults stay: null text and description,
                    // visibility 0, a null color and required false.
                    if (viewModelSectionHeaderGetValue != null) {
                        viewModelSectionHeaderCharSequence = viewModelSectionHeaderGetValue.getText();
                        viewModelSectionHeaderBackgroundColor = viewModelSectionHeaderGetValue.getBackgroundColor();
                        viewModelSectionHeaderRequiredUIInterfaceFinal = viewModelSectionHeaderGetValue.isRequired();
                        viewModelSectionHeaderDescription = viewModelSectionHeaderGetValue.getContentDescription();
                        viewModelSectionHeaderVisibilityUIInterfaceFinal = viewModelSectionHeaderGetValue.getVisibility();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        viewModelBelmeRixButton = viewModel.getBelmeRixButton();
                    }
                    // Slot 3, flagged as the join promotion button; its value becomes the adding
                    // button's model.
                    updateLiveDataRegistration(3, viewModelBelmeRixButton);


                    if (viewModelBelmeRixButton != null) {
                        viewModelBelmeRixButtonGetValue = (AddingButtonItemViewModel) viewModelBelmeRixButton.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Shows or hides the whole included adding button from the inverted loading
            // visibility; with no model the adapter receives null.
            BindingAdapters.setVisibility(this.addingButton.getRoot(), viewModelLoadingInvertVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The child binding picks up this model when executeBindingsOn runs at the end of the
            // pass.
            this.addingButton.setModel(viewModelBelmeRixButtonGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The list is null when there is no model or no value yet.
            BindingAdapters.setItems(this.recyclerView, viewModelPromotionsGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // API-level guard around setContentDescription.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.sectionHeader.setContentDescription(viewModelSectionHeaderDescription);
            }
            this.sectionHeader.setText(viewModelSectionHeaderCharSequence);
            // Visibility is passed as a raw int, and the default 0 is View.VISIBLE, so a null
            // header value leaves an empty header shown.
            this.sectionHeader.setVisibility(viewModelSectionHeaderVisibilityUIInterfaceFinal);
            // safeUnbox turns a null color into 0.
            this.sectionHeader.setFieldBackgroundColor(ViewDataBinding.safeUnbox(viewModelSectionHeaderBackgroundColor));
            this.sectionHeader.setIsRequired(viewModelSectionHeaderRequiredUIInterfaceFinal);
        }
        // Runs last so the adding button binds the model set above in this same pass.
        ViewDataBinding.executeBindingsOn(this.addingButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel loading visibility
        flag 1 (0x2L): viewModel promotions
        flag 2 (0x4L): viewModel section header
        flag 3 (0x8L): viewModel join promotion button
        flag 4 (0x10L): addingButton
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
