package fingerprint

import android.content.Context
import android.os.Build
import android.util.Base64
import org.json.JSONObject
import java.util.Locale

/**
 * The device data sent with a payment for the provider's risk checks: device, system, app and
 * locale, as Base64 of their JSON.
 */
enum class DeviceFingerprint {
    DEFAULT;

    fun generate(context: Context): String {
        val data = JSONObject()
            .put("manufacturer", Build.MANUFACTURER)
            .put("model", Build.MODEL)
            .put("osVersion", Build.VERSION.RELEASE)
            .put("sdkInt", Build.VERSION.SDK_INT)
            .put("package", context.packageName)
            .put("locale", Locale.getDefault().toLanguageTag())
        return Base64.encodeToString(data.toString().toByteArray(), Base64.NO_WRAP)
    }
}
