/*
 * Abstract binding for a payment settings section exposing a LabelBinding for payment details, a
 * ProgressBar and a header Label, plus the PaymentSettingsUiModel that a subclass's setModel
 * stores; no getter for the model is declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import com.zalririx.androidkit.settings.account.payment.model.PaymentSettingsUiModel;
import com.zalririx.common.ui.Label;

public abstract class PaymentSettingsBinding extends androidx.databinding.ViewDataBinding {
    public final LabelBinding paymentDetails;
    public final ProgressBar progressBar;
    public final Label header;
    protected PaymentSettingsUiModel model;

    protected PaymentSettingsBinding(Object bindingComponent, View root, int localFieldCount, LabelBinding labelBinding, ProgressBar progressBar, Label sectionHeaderText) {
        super(bindingComponent, root, localFieldCount);
        this.paymentDetails = labelBinding;
        this.progressBar = progressBar;
        this.header = sectionHeaderText;
    }

    public abstract void setModel(PaymentSettingsUiModel paymentSettingsUiModel);
}
