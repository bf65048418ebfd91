/*
 * Abstract data-binding base for the payment method details layout. It holds the title, subtitle,
 * description, separator view and two buttons, plus nullable details and view-model fields for
 * subclasses to fill. Its static inflate methods build the layout through
 * ViewDataBinding.inflateInternal and cast the result to this type, so the layout's binding must
 * be a subclass of this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsViewModel;
import com.zalririx.androidkit.payment.method.details.model.PaymentMethodDetailsUiModel;

public abstract class PaymentMethodDetailsBinding extends ViewDataBinding {


    @Nullable
    protected PaymentMethodDetailsUiModel mDetails;


    @Nullable
    protected PaymentMethodDetailsViewModel mViewModel;


    @NonNull
    public final View buttonSeparation;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button deleteButton;

    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView description;
    @NonNull
    public final Button makePrimaryButton;

    protected PaymentMethodDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount

            , View buttonSeparation
            , TextView title
            , Button deleteButton
            , TextView subtitle
            , TextView description
            , Button makePrimaryButton
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSeparation = buttonSeparation;
        this.title = title;
        this.deleteButton = deleteButton;
        this.subtitle = subtitle;
        this.description = description;
        this.makePrimaryButton = makePrimaryButton;
    }

    /**
     * getDetails only reflects whatever an implementation of this setter stores in mDetails.
     */
    public abstract void setDetails(@Nullable PaymentMethodDetailsUiModel details);

    @Nullable
    public PaymentMethodDetailsUiModel getDetails() {
        return mDetails;
    }

    @NonNull
    public static PaymentMethodDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The value returned for the default component is not used here; the four-argument
        // overload receives null as its binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static PaymentMethodDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot is passed through unchanged. The cast throws ClassCastException if the
        // binding made for this layout is not a PaymentMethodDetailsBinding.
        return (PaymentMethodDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_method_details, root, attachToRoot, bindingComponent);
    }

}
