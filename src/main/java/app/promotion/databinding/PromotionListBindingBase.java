/*
 * Abstract binding for the promotion list section. It holds the section header label, the
 * RecyclerView and the included adding-button binding. It leaves setViewModel to the concrete
 * class, which stores the model in mViewModel and rebinds.
 */
package app.promotion.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.common.ui.Label;
import com.zalririx.promotion.ui.list.PromotionListViewModel;
import app.binding2.AddingButtonItemBinding;

public abstract class PromotionListBindingBase extends ViewDataBinding {

    // views
    public final AddingButtonItemBinding addingButton;
    public final RecyclerView recyclerView;
    public final Label sectionHeader;
    /**
     * Set by setViewModel in the subclass and read once at the start of each executeBindings pass.
     */
    protected PromotionListViewModel mViewModel;

    protected PromotionListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AddingButtonItemBinding addingButton
        , RecyclerView recyclerView
        , Label sectionHeader
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addingButton = addingButton;
        this.recyclerView = recyclerView;
        this.sectionHeader = sectionHeader;
    }
    public abstract void setViewModel(PromotionListViewModel ViewModel);
}
