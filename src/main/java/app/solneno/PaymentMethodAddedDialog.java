package app.solneno;

import com.zalririx.common.CommonResources;

import app.error2.ErrorMessage;
import app.erroraction.ErrorDetail;

/**
 * Success notice with a check icon on a grayscale_020 background. It carries no action, but the
 * user can dismiss it.
 */
public final class PaymentMethodAddedDialog extends ErrorMessage {

    @Override
    public ErrorDetail getAction() {
        return null;
    }

    @Override
    public Boolean isDismissible() {
    return true;
}

    @Override
    public int getMessageRes() {
        return CommonResources.string.PaymentSettingsAddedPaymentMethodMessage;
    }

    @Override
    public int getTitleRes() {
        return CommonResources.string.GenericError;
    }

    @Override
    public int getBackgroundColor() {
        return CommonResources.color.grayscale_020;
    }

    @Override
    public int getIconRes() {
        return CommonResources.drawable.ic_check_circle;
    }
}
