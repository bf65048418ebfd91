package app.solneno;

import com.zalririx.common.R;

import app.error2.DefaultError;
import app.error2.ErrorMessage;

/**
 * The Void return type means getAction can only ever yield null. The constructor switches the
 * display type to Overlay.
 */
public final class JourneyGpsWarningOverlay extends DefaultError {

private Void content = null;

    @Override
    public Void getAction () {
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
