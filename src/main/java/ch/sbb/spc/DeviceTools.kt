/*
 * Collects facts about the app and the device, reading them from the PackageManager, Build fields,
 * the file system and one private SharedPreferences file. Failed package lookups are logged and
 * turned into fallback values instead of thrown. setDefaultBrowserUsageAccepted and
 * isDefaultBrowserUsageAccepted share the same preferences file and key, so the reader sees what
 * the writer stored. The emulator check scores seven Build-based tests once and caches the score
 * in emulatorRating for all later calls.
 */
package ch.sbb.spc

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import org.slf4j.LoggerFactory

/**
 * Checks here only read build properties, files and preferences. The emulator rating is computed
 * under a lock, so callers on different threads see it only once it is complete.
 */
object DeviceTools {
    private const val BLUETOOTH_NAME = "bluetooth_name"
    private const val DEFAULT_BROWSER_PREFS = "default_browser_prefs"
    private const val DEFAULT_BROWSER_USAGE_ACCEPTED = "default_browser_usage_accepted"
    /**
     * Number of the seven Build checks that must match. For example, matches on PRODUCT, BRAND,
     * DEVICE, MODEL and HARDWARE give 5 and pass, while four matches do not.
     */
    private const val EMULATOR_RATING_LIMIT = 5
    /**
     * Each folder ends with "/", so "/sbin/" + ROOT_FILE gives "/sbin/su".
     */
    private const val ROOT_FILE = "su"
    private val LOGGER = LoggerFactory.getLogger(DeviceTools::class.java)
    // folders checked for an su binary
    private val ROOT_CHECK_FOLDERS = arrayOf("/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/")
    /**
     * -1 means not yet computed. Once isRunningInEmulator has run it holds 0 to 7 and is never
     * reset.
     */
    private var emulatorRating : Int = -1

    /**
     * Single-method callback taking a nullable action string and an accepted flag.
     */
    interface AlertListener {

        fun onAlertResult(action: String?, accepted: Boolean)

    }

    /**
     * Liefert Anwendungsnamen
     * @param context den Applicationcontext
     * @return anwendungsname
     */
    @JvmStatic
    fun getApplicationName(context: Context): String {
        val packageManager = context.packageManager
        var appInfo: ApplicationInfo? = null
        try {
            // If the lookup throws NameNotFoundException, appInfo stays null.
            appInfo = packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
        } catch (exception: PackageManager.NameNotFoundException) {
            LOGGER.error("getApplicationName failed message: " + exception.message + ", cause: " + exception.cause, exception)
        }

        // The label is a CharSequence and is cast to String. Without an ApplicationInfo the
        // literal "Unknown" is returned.
        return (if (appInfo != null) packageManager.getApplicationLabel(appInfo) else "Unknown") as String
    }

    /**
     * Liefert die versionsnummer der anwendung
     * @param context den Applicationcontext
     * @return versionsnummer
     */
    @JvmStatic
    fun getApplicationVersionCode(context: Context): Int {
        val packageManager = context.packageManager
        var versionCode = 0
        try {
            // If the package lookup fails, 0 is returned.
            versionCode = packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (exception: PackageManager.NameNotFoundException) {
            LOGGER.error("getApplicationVersionCode failed message: " + exception.message + ", cause: " + exception.cause, exception)
        }

        return versionCode
    }

    @JvmStatic
    fun getDeviceName(): String {
        // For example, manufacturer "Acme", model "X1" and release "13" give "Acme X1 13".
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE
    }

    @JvmStatic
    fun isDebuggable(context: Context): Boolean {
        // Infix `and` binds tighter than `!=`, so this tests (flags and FLAG_DEBUGGABLE) != 0.
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    @JvmStatic
    fun isDefaultBrowserUsageAccepted(context: Context): Boolean {
        // The flag reads false until setDefaultBrowserUsageAccepted has stored a value.
        return context.getSharedPreferences(DEFAULT_BROWSER_PREFS, Context.MODE_PRIVATE)
                .getBoolean(DEFAULT_BROWSER_USAGE_ACCEPTED, false)
    }

    @JvmStatic
    fun isRooted(): Boolean {
        // Folders are tried in array order and the loop stops at the first su file found. Only
        // existence is tested, not whether the file can be run.
        for (folder in ROOT_CHECK_FOLDERS) {
            if (File(folder + ROOT_FILE).exists()) {
                LOGGER.error("Device is rooted")
                return true
            }
        }

        return false
    }

    @JvmStatic
    @Synchronized
    fun isRunningInEmulator(): Boolean {
        if(emulatorRating < 0) {
            // Starts at 0 so that each of the seven checks below adds at most one, however many of
            // its patterns match.
            emulatorRating = 0
            // These are substring tests, so "sdk" alone already matches "google_sdk", "sdk_x86"
            // and "sdk_google".
            if (listOf("sdk",
                        "Andy",
                        "ttVM_Hdragon",
                        "google_sdk",
                        "Droid4X",
                        "nox",
                        "sdk_x86",
                        "sdk_google",
                        "vbox86p").any { Build.PRODUCT.contains(it) })
                emulatorRating++
            if (Build.MANUFACTURER == "unknown" || Build.MANUFACTURER == "Genymotion" || listOf("Andy",
                            "MIT",
                            "nox",
                            "Google",
                            "TiantianVM").any { Build.MANUFACTURER.contains(it) })
                // Exact matches and substring matches are mixed here, so a manufacturer containing
                // "Google" counts.
                emulatorRating++
            if (Build.BRAND == "generic" || Build.BRAND == "generic_x86" || Build.BRAND == "TTVM" || Build.BRAND == "google" || Build.BRAND.contains("Andy"))
                emulatorRating++
            if (listOf("generic",
                            "generic_x86",
                            "Andy",
                            "ttVM_Hdragon",
                            "Droid4X",
                            "nox",
                            "generic_x86_64",
                            "vbox86p").any { Build.DEVICE.contains(it) })
                // "generic" as a substring also covers "generic_x86" and "generic_x86_64".
                emulatorRating++
            if (Build.MODEL == "sdk" || Build.MODEL == "google_sdk" || Build.MODEL.contains("Droid4X") || Build.MODEL.contains("TiantianVM") || Build.MODEL.contains("Andy") || Build.MODEL == "Android SDK built for x86_64" || Build.MODEL == "Android SDK built for x86")
                emulatorRating++
            if (Build.HARDWARE == "goldfish" || Build.HARDWARE == "vbox86" || Build.HARDWARE.contains("nox") || Build.HARDWARE.contains("ranchu") || Build.HARDWARE.contains("ttVM_x86"))
                emulatorRating++
            if (listOf("generic/sdk/generic",
                            "generic_x86/sdk_x86/generic_x86",
                            "Andy",
                            "ttVM_Hdragon",
                            "generic_x86_64",
                            "generic/google_sdk/generic",
                            "vbox86p",
                            "generic/vbox86p/vbox86p").any { Build.FINGERPRINT.contains(it) })
                emulatorRating++
        }
        // Later calls skip the checks and compare the cached score: a score of 4 gives false and 5
        // gives true.
        return emulatorRating >= EMULATOR_RATING_LIMIT
    }

    @JvmStatic
    fun setDefaultBrowserUsageAccepted(context: Context, defaultBrowserUsageAccepted: Boolean) {
        val prefs = context.getSharedPreferences(DEFAULT_BROWSER_PREFS, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean(DEFAULT_BROWSER_USAGE_ACCEPTED, defaultBrowserUsageAccepted)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

}
