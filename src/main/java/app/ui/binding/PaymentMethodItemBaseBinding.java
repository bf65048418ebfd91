/*
 * Abstract data-binding base for a payment method row. It keeps two image views, two text views
 * and a nullable PaymentMethodItemUiModel. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding and stores the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.payment.method.model.PaymentMethodItemUiModel;

public abstract class PaymentMethodItemBaseBinding extends ViewDataBinding {

    /**
     * Written by subclass setters; nothing in this class reads it.
     */
    @Nullable
    protected PaymentMethodItemUiModel mItem;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView chevron;

    @NonNull
    public final TextView label;
    @NonNull
    public final TextView subtitle;

    protected PaymentMethodItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount

            , ImageView icon
            , ImageView chevron
            , TextView label
            , TextView subtitle
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.chevron = chevron;
        this.label = label;
        this.subtitle = subtitle;
    }
}
