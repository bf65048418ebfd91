/*
 * Binds a payment method row to a PaymentMethodItemUiModel. setItem stores the model, marks dirty
 * bit 0x1 and requests a rebind, while invalidateAll sets 0x2 for a full refresh. executeBindings
 * reads the icon, name, subtitle and subtitle color from the model, resolves the text and color
 * against the root view's context, and writes them to chevron, label and subtitle; either bit
 * leads to the same update. No field is observed, so later changes inside the model reach the
 * views only through another setItem or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.payment.method.model.PaymentMethodItemUiModel;
import com.zalririx.common.model.ColorUiModel;
import com.zalririx.common.ui.model.DrawableUiModel;
import com.zalririx.common.ui.model.LabelUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PaymentMethodItemBindingImpl extends PaymentMethodItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.icViewActions, 4);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * This is -1 at construction; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PaymentMethodItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }

    private PaymentMethodItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.chevron.setTag(null);
        this.label.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x2 on its own already satisfies the 0x3 mask in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR.model id is accepted; every other id returns false and leaves the item
        // unchanged.
        if (BR.model == variableId) {
            setItem((PaymentMethodItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable PaymentMethodItemUiModel item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x1 falls in mask 0x3, so the next pass rereads every value from the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock, so a setItem during the pass sets new bits and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        //item
        PaymentMethodItemUiModel item = this.mItem;

        //item.getSubtitleColor()
        ColorUiModel itemSubtitleColor = null;
        //item.getSubtitle()
        LabelUiModel itemSubtitle = null;
        int itemSubtitleColorResolveColorRootGetContext = 0;
        //item.getIcon()
        DrawableUiModel itemIcon = null;
        //item.getName()
        LabelUiModel itemName = null;
        java.lang.CharSequence itemSubtitleResolveTextRootGetContext = null;

        java.lang.CharSequence itemNameResolveTextRootGetContext = null;

        // Example: a null item, or an item whose subtitle color is null, gives color 0, which as
        // an ARGB int is fully transparent. A null name or subtitle gives null text.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, all four model reads stay null.
                if (item != null) {
                // read item.getSubtitleColor()
                itemSubtitleColor = item.getSubtitleColor();
                // read item.getSubtitle()
                itemSubtitle = item.getSubtitle();
                // read item.getIcon()
                itemIcon = item.getIcon();
                // read item.getName()
                itemName = item.getName();
                }


                        // read item.getSubtitleColor().resolveColor(getRoot().getContext())
                        itemSubtitleColorResolveColorRootGetContext = (itemSubtitleColor != null) ? itemSubtitleColor.resolveColor(getRoot().getContext()) : 0;
                // read item.getSubtitle().resolveText(getRoot().getContext())
                itemSubtitleResolveTextRootGetContext = (itemSubtitle != null) ? itemSubtitle.resolveText(getRoot().getContext()) : null;
                // read item.getName().resolveText(getRoot().getContext())
                itemNameResolveTextRootGetContext = (itemName != null) ? itemName.resolveText(getRoot().getContext()) : null;
            }
        // This uses the same mask as the read block, so the views are written only when the values
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon model from the item goes to the chevron view.
            BindingAdapters.setImageModelVisible(this.chevron, itemIcon);
            TextViewBindingAdapter.setText(this.label, itemNameResolveTextRootGetContext);
            // The color is applied before setTextOrHide, so the subtitle carries the new color
            // whatever that adapter does with the text.
            this.subtitle.setTextColor(itemSubtitleColorResolveColorRootGetContext);
            BindingAdapters.setTextOrHide(this.subtitle, itemSubtitleResolveTextRootGetContext);
        }
    }
}
