/*
 * Binds a MessageCardUiModel to the card's message text, icon and action button. Setting the model
 * or invalidating raises a dirty bit and requests a rebind; executeBindings then takes and clears
 * the bits under the lock and, if any is set, writes all three views from the model in one pass.
 * The three child views are found through the ids in sViewsWithIds, and the card itself is the
 * root.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.common.BR;
import com.zalririx.common.model.MessageCardUiModel;

/**
 * Binds component_message_card: the model's message, image and button label. Bit 0x1 is the
 * model, 0x2 invalidate all.
 */
public class MessageCardBindingImpl extends MessageCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array mapBindings fills; the root card takes slot
        // 0, so the ids start at 1.
        sViewsWithIds.put(R.id.messageCardIcon, 1);
        sViewsWithIds.put(R.id.messageCardText, 2);
        sViewsWithIds.put(R.id.messageCardAction, 3);
    }

    /**
     * Starts at -1, every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MessageCardBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Four slots: the root card plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MessageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the model is a plain value, not observed, so onFieldChange never
        // marks anything.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (CardView) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the binding tag the layout put on the card.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is folded into 0x2, which
            // executeBindings handles the same way.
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
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.model == variableId) {
            setModel((MessageCardUiModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable MessageCardUiModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MessageCardUiModel model = this.mModel;
        // 0x3 covers both bits, so a new model and a full rebind both rewrite all three views;
        // with a null model the text gets null, the image resource 0 and the button a null
        // resource id.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, model != null ? model.getMessage() : null);
            BindingAdapters.setImageResource(this.iconImage, model != null ? model.getImageResId() : 0);
            BindingAdapters.setTextResourceId(this.journeyDetailsButton, model != null ? model.getButtonTextResId() : null);
        }
    }
}
