/*
 * Declares the views a credit-history row exposes and the CreditItemState it is bound to. A
 * subclass passes in the views it has already looked up and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import credithistory.CreditItemState;

public abstract class BaseCreditItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Holds the last state handed to setViewModel. It is null until one is set, or after null is
     * passed, and getViewModel reads it back.
     */
    protected CreditItemState viewModel;

    /**
     * The views arrive already looked up by the subclass, so each final field is assigned once
     * here and never changes.
     */
    protected BaseCreditItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView iconView, TextView dateText, TextView typeText, TextView amountText, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.dateText = dateText;
        this.typeText = typeText;
        this.amountText = amountText;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(@Nullable CreditItemState model);

    @Nullable
    public CreditItemState getViewModel() {
        return viewModel;
    }
}
