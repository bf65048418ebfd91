package app.error2;

import com.zalririx.common.R;

/**
 * Info defaults: confirm colour, general info title, not dismissible, and icon ID 0.
 */
public abstract class InfoMessage extends ErrorMessage {
    public InfoMessage() {
    }

    @Override
    public int getBackgroundColor() {
        return R.color.general_confirm;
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
        return R.string.ReportTitleGeneralInfo;
    }
}
