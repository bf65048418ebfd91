package app.error2;

import com.zalririx.common.R;

/**
 * Warning defaults: grey background like errors, general warning title, not dismissible.
 */
public abstract class WarningMessage extends ErrorMessage {
    public WarningMessage() {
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
        return R.string.ReportTitleGeneralWarning;
    }
}
