package app.solneno;

import com.zalririx.common.R;

import app.error2.DefaultError;
import app.error2.ErrorDetail;
import app.error2.ErrorMessage;

/**
 * getAction always yields null: the overlay has no action. The constructor switches the
 * display type to Overlay.
 */
public final class JourneyGpsWarningOverlay extends DefaultError {

private ErrorDetail content = null;

    @Override
    public ErrorDetail getAction () {
        return content;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_bulb;
    }

    @Override
    public Boolean isDismissible() {
    return true;
}

    @Override
    public int getMessageRes() {
        return R.string.JourneyCompletionGPSWarning;
    }

    public JourneyGpsWarningOverlay() {
        this.setDisplayType(ErrorMessage.DisplayType.Overlay);
    }
}
