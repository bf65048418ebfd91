package app.error2;

import com.zalririx.common.R;

/**
 * Error defaults: grey background, generic title, not dismissible, and icon ID 0, which no
 * resource has.
 */
public abstract class DefaultError extends ErrorMessage {
    public DefaultError() {
    }

    @Override
    public int getBackgroundColor() {
        return R.color.grayscale_020;
    }

    @Override
    public Boolean isDismissible() {
        return false;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return R.string.GenericError;
    }
}
