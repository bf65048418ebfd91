/*
 * Shows a DravaTraUiModel in a tracking-state row: the model's details and title are resolved to
 * text against the root view's context and written into the two text views, its hasMoreInfo flag
 * drives the action button's visibility, and a click on that button asks the model to open more
 * info. setViewModel and invalidateAll only set dirty bits and request a rebind. executeBindings
 * later takes and clears those bits under the instance lock and pushes values into the views. The
 * click listener is created once in the constructor and attached on the first full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.common.ui.model.LabelUiModel;
import app.listeners.ItemClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dravatra.DravaTraUiModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Binds a DravaTraUiModel to two texts and a more-info button. Dirty bits are 0x1 for the
 * model and 0x2 for a full rebind.
 */
public class StateDravaTraBinding extends StateDravaTraBindingBase implements ItemClickListener.ItemClickCallback {

    public StateDravaTraBinding(DataBindingComponent component, View root) {
        // mapBindings collects five views: the icon is found through viewsWithIds at index 4, and
        // indices 0 to 3 through their binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, includes, viewsWithIds));
    }

    private StateDravaTraBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ConstraintLayout) bindings[0], (Button) bindings[3]
            , (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]
            );
        // Clears the binding tags now that these views have been mapped into fields.
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
                setRootTag(root);
        // Built before invalidateAll so that the first executeBindings pass, which sees bit 0x2,
        // has a listener to attach; it is created around this object as its callback.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (StateDravaTraBinding.this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (StateDravaTraBinding.this) {
            // Replaces the bits rather than ORing them in; the 0x3 mask in executeBindings rereads
            // the model for 0x2 alone, so dropping a pending 0x1 loses nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.uiModel == variableId) {
            setViewModel((DravaTraUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DravaTraUiModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (StateDravaTraBinding.this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (StateDravaTraBinding.this) {
            // Snapshot and clear under the lock, so a setViewModel call made during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DravaTraUiModel viewModel = this.viewModel;
        boolean viewModelHasMoreInfo = false;
        LabelUiModel viewModelDetails = null;
        CharSequence viewModelTitleResolveTextContainer = null;
        CharSequence viewModelTitleResolveTextRootLayoutGetContext = null;
        LabelUiModel viewModelTitle = null;

        // Bit 0x1 or 0x2 rereads the model. With a null model the defaults stay, so the button
        // visibility gets false and both texts get null. Example: after construction the flags are
        // 0x2; setViewModel makes them 0x3, and one pass then reads the model and also sets the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasMoreInfo
                    viewModelHasMoreInfo = viewModel.getHasMoreInfo();
                    // read viewModel.details
                    viewModelDetails = viewModel.getDetails();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }


                if (viewModelDetails != null) {
                    // read viewModel.details.resolveText(root.context)
                    viewModelTitleResolveTextRootLayoutGetContext = viewModelDetails.resolveText(getRoot().getContext());
                }
                if (viewModelTitle != null) {
                    // read viewModel.title.resolveText(root.context)
                    viewModelTitleResolveTextContainer = viewModelTitle.resolveText(getRoot().getContext());
                }
        }
        // Only a full rebind attaches the listener, since it never changes; a model swap alone
        // (0x1) leaves it in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.actionButton, viewModelHasMoreInfo);
            // titleText receives the resolved details text and subtitleText receives the resolved
            // title text.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleResolveTextRootLayoutGetContext);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleResolveTextContainer);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        DravaTraUiModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click with no model bound does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openMoreInfo(getRoot().getContext());
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private final android.view.View.OnClickListener clickListener;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.dravaTraStateImage, 4);
    }

}
