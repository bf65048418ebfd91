package app.wxapi;

import android.content.Intent;
import android.os.BaseBundle;

/**
 * Checks whether the extras of an intent contain the WeChat response error string key.
 */
public final class WxResponseChecker {

    public static final WxResponseChecker INSTANCE = new WxResponseChecker();

    private WxResponseChecker() {
    }

    /**
     * A null intent, or one with no extras, is never treated as an error response.
     */
    public final boolean isWxErrorResponse(Intent intent) {
        if (intent == null) {
            return false;
        }
        BaseBundle extras = intent.getExtras();
        // Only the presence of the key is tested; its value is never read.
        return extras != null && extras.containsKey("_wxapi_baseresp_errstr");
    }
}
