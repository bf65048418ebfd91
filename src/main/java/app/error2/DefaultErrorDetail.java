package app.error2;

import com.zalririx.common.R;

/**
 * The plain acknowledgement: an OK label whose tap only closes the report.
 */
public class DefaultErrorDetail extends ErrorDetail {
    public DefaultErrorDetail() {
    }

    @Override
    public int getLabelRes() {
        return R.string.GenericOK;
    }

    @Override
    public void run() {
    }
}
