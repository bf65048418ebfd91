package snackbar;

import com.zalririx.common.R;

import app.error2.ErrorDetail;
import app.error2.ErrorMessage;
import app.error2.InfoMessage;

/**
 * Info overlay shown once a contact inquiry has been sent; it carries no action.
 */
public final class SnackbarMessage extends InfoMessage {

    public SnackbarMessage() {
        this.setDisplayType(ErrorMessage.DisplayType.Overlay);
    }

    @Override
    public int getMessageRes() {
        return R.string.NotificationMessageInquirySent;
    }

    @Override
    public ErrorDetail getAction() {
        return null;
    }
}
