package app.solneno;

import com.zalririx.common.R;

import app.error2.ErrorDetail;
import app.error2.ErrorMessage;
import app.error2.InfoMessage;

/**
 * Dismissible success overlay with a check icon on a grayscale_020 background. getAction can only
 * return null: the overlay has no action.
 */
public final class PhoneNumberChangedOverlay extends InfoMessage {

    private final int colorRes = R.color.grayscale_020;
    private final int iconRes = R.drawable.ic_check_circle;
    private final int messageRes = R.string.PhoneNumberSuccessfullyChanged;
    private ErrorDetail content = null;

    private final boolean dismissable = true;

    @Override
    public ErrorDetail getAction () {
        return content;
    }

    /**
     * Display type is set in the constructor, so every instance renders as an overlay.
     */
    public PhoneNumberChangedOverlay() {
        this.setDisplayType(ErrorMessage.DisplayType.Overlay);
    }

    @Override
    public int getBackgroundColor() {
        return colorRes;
    }

    @Override
    public Boolean isDismissible() {
        return dismissable;
    }
    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int getMessageRes() {
        return messageRes;
    }
}
