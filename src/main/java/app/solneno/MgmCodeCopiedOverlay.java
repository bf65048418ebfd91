/*
 * Info message that shows the MGMCodeCopiedMessage string as an overlay and has no action.
 */
package app.solneno;

import com.zalririx.common.R;

import app.error2.ErrorMessage;
import app.error2.InfoMessage;
import app.error2.ErrorDetail;

public final class MgmCodeCopiedOverlay extends InfoMessage {

    public MgmCodeCopiedOverlay() {
        // Set in the constructor so every instance is shown as an overlay.
        this.setDisplayType(ErrorMessage.DisplayType.Overlay);
    }

    @Override
    public int getMessageRes() {
        return R.string.MGMCodeCopiedMessage;
    }

    @Override
    public ErrorDetail getAction() {
        return null;
    }
}
