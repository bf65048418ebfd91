/*
 * Sorts the device's web browsers by whether they can host Custom Tabs, then picks one package to
 * use. getBlacklistedBrowsersInfo asks the package manager for every activity that handles an http
 * VIEW intent. It checks each package for a Custom Tabs service and a usable version, and tags
 * known Chrome, Samsung, Edge and Tor packages as INSTALLED, OLD or DISABLED. getBrowserInfo
 * reduces that list to one entry. getCustomTabPackageName gathers all VIEW handlers, drops known
 * browsers not tagged INSTALLED, and hands the rest to b_2.c; initCustomTab passes its answer to
 * b_2.b. The object itself keeps no state between calls beyond its constants.
 */
package ch.sbb.spc

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Browser

import o.b_2

import org.slf4j.LoggerFactory

object CustomTabBrowserHelper {
    /**
     * A browser must export a service with this action for resolveService to find it as a Custom
     * Tabs provider; the concatenation gives android.support.customtabs.action.CustomTabsService.
     */
    private val ACTION_CUSTOM_TABS_CONNECTION = "android" + ".support.customtabs.action.CustomTabsService"
    const val STABLE_CHROME_PACKAGE = "com.android.chrome"
    private const val BETA_CHROME_PACKAGE = "com.chrome.beta"
    private const val DEV_CHROME_PACKAGE = "com.chrome.dev"
    private const val LOCAL_CHROME_PACKAGE = "com.google.android.apps.chrome"
    /**
     * Lowest Chrome major version accepted; for example, versionName "47.0.2526.83" gives 47, so
     * that package is tagged OLD.
     */
    private const val FIRST_WORKING_CHROME_CUSTOMTAB_VERSION = 48
    private val CHROME_VERSION_BLACKLIST: ArrayList<Int> = ArrayList<Int>()
    private const val STABLE_SAMSUNG_PACKAGE = "com.sec.android.app.sbrowser"
    private const val STABLE_EDGE_PACKAGE = "com.microsoft.emmx"
    private const val BETA_SAMSUNG_PACKAGE = "com.sec.android.app.sbrowser.beta"
    private const val STABLE_TOR_PACKAGE = "org.torproject.torbrowser"
    private const val ALPHA_TOR_PACKAGE = "org.torproject.torbrowser_alpha"
    private const val FIRST_WORKING_SAMSUNG_CUSTOMTAB_VERSION = 5
    /**
     * Samsung Internet versionCode that isSamsungVersionCodeValid rejects, whatever its
     * versionName says.
     */
    private const val BROKEN_SAMSUNG_INTERNET_VERSION = 1120147500
    private val LOGGER = LoggerFactory.getLogger(CustomTabBrowserHelper::class.java)
    /**
     * Returns a status entry only for recognised browser packages; any other handler falls through
     * every branch and gets no entry.
     */
    private fun getBlacklistedBrowsersInfo(context: Context): List<BrowserInfo> {
        val result: MutableList<BrowserInfo> = ArrayList<BrowserInfo>()
        var httpActivities: MutableList<ResolveInfo> = ArrayList<ResolveInfo>()
        var viewActivities: MutableList<ResolveInfo> = ArrayList<ResolveInfo>()
        /* Check whether chrome can be found */
        val packageManager = context.packageManager
        // The URL only serves to find apps that claim http links; it is never loaded.
        val uri = Uri.parse("http://www.example.com")
        val viewIntent = Intent(Intent.ACTION_VIEW, uri)
        // If there is no package manager, both lists stay empty, both loops are skipped and the
        // result is empty.
        if (packageManager != null) {
            httpActivities = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_ALL)
            // MATCH_DISABLED_COMPONENTS also returns disabled handlers, so a package found here
            // but missing from httpActivities is treated as disabled in the second loop.
            viewActivities = packageManager.queryIntentActivities(
                viewIntent,
                PackageManager.MATCH_DISABLED_COMPONENTS
            )
        }
        for (ri in httpActivities) {
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(ri.activityInfo.packageName)
            /* Resolve the service */
            val resolveInfo = packageManager.resolveService(serviceIntent, 0)
            if (resolveInfo != null) {
                try {
                    val packageInfo =
                        context.packageManager.getPackageInfo(resolveInfo.serviceInfo.packageName, 0)
                    val version = packageInfo.versionName
                    if (version != null) {
                        if (version.isNotEmpty()) {
                            val digitsInVersionName =
                                version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            if (digitsInVersionName.isNotEmpty()) {
                                // A non-numeric first part throws NumberFormatException, which is
                                // caught below, so that package gets no entry at all.
                                val chromeVersion = digitsInVersionName[0].toInt()
                                /* Check if the chrome version is valid */if (isChromeVersionValid(chromeVersion) && isPackageNameChrome(
                                        packageInfo.packageName
                                    )
                                ) {
                                    // Order matters here: Chrome 120 passes and becomes INSTALLED,
                                    // while Chrome 47 fails and hits the next branch as OLD, so a
                                    // Chrome name never reaches the Samsung checks.
                                    result.add(BrowserInfo(BrowserStatus.INSTALLED, packageInfo.packageName))
                                } else if (isPackageNameChrome(ri.activityInfo.packageName)) {
                                    result.add(BrowserInfo(BrowserStatus.OLD, packageInfo.packageName))
                                } else if (isSamsungVersionValid(chromeVersion) &&
                                    isSamsungVersionCodeValid(packageInfo.versionCode) &&
                                    isPackageNameSamsung(packageInfo.packageName)
                                ) {
                                    // Samsung needs a major version of at least 5 and an allowed
                                    // versionCode; "4.2" gives 4 and falls through to OLD.
                                    result.add(BrowserInfo(BrowserStatus.INSTALLED, packageInfo.packageName))
                                } else if (isPackageNameSamsung(ri.activityInfo.packageName)) {
                                    result.add(BrowserInfo(BrowserStatus.OLD, packageInfo.packageName))
                                } else if (isPackageNameEdge(ri.activityInfo.packageName)) {
                                    // Edge and Tor are only ever tagged OLD, so blacklistFiltering
                                    // always drops them.
                                    result.add(BrowserInfo(BrowserStatus.OLD, packageInfo.packageName))
                                } else if (isPackageNameTor(ri.activityInfo.packageName)) {
                                    result.add(BrowserInfo(BrowserStatus.OLD, packageInfo.packageName))
                                }
                            }
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // The failure is logged, the package is skipped and the loop goes on.
                    LOGGER.error("PackageInfo name not found: message: ${e.message}, cause: ${e.cause}", e)
                } catch (e: NumberFormatException) {
                    LOGGER.error("PackageInfo version not valid: message: ${e.message}, cause: ${e.cause}", e)
                }
            } else {
                try {
                    // Without a Custom Tabs service, only Chrome and Samsung are recorded, both as
                    // OLD; Edge and Tor get no entry on this path.
                    val packageInfo = context.packageManager.getPackageInfo(ri.activityInfo.packageName, 0)
                    if (isPackageNameChrome(packageInfo.packageName)) {
                        result.add(BrowserInfo(BrowserStatus.OLD, ri.activityInfo.packageName))
                    } else if (isPackageNameSamsung(packageInfo.packageName)) {
                        result.add(BrowserInfo(BrowserStatus.OLD, ri.activityInfo.packageName))
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    LOGGER.error("PackageInfo name not found: message: ${e.message}, cause: ${e.cause}", e)
                }
            }
        }
        // Adds DISABLED entries only for Chrome or Samsung packages that appear here but are
        // absent from the enabled list; packages that are working were already handled above.
        for (ri in viewActivities) {
            var isWorkingRi = false
            for (goodRi in httpActivities) {
                if (goodRi.activityInfo.packageName == ri.activityInfo.packageName) {
                    isWorkingRi = true
                }
            }
            if (!isWorkingRi) {
                if (isPackageNameChrome(ri.activityInfo.packageName)) {
                    result.add(BrowserInfo(BrowserStatus.DISABLED, ri.activityInfo.packageName))
                }
            }
            if (!isWorkingRi) {
                if (isPackageNameSamsung(ri.activityInfo.packageName)) {
                    result.add(BrowserInfo(BrowserStatus.DISABLED, ri.activityInfo.packageName))
                }
            }
        }
        return result
    }

    /**
     * Returns the first INSTALLED entry in query order. Failing that, it returns the first stable
     * Chrome entry (OLD or DISABLED), and otherwise a NOT_INSTALLED entry for stable Chrome. For
     * example, Chrome 47 alongside Samsung 23 gives Samsung as INSTALLED.
     */
    @JvmStatic
    fun getBrowserInfo(context: Context): BrowserInfo {
        val blacklistedBrowsersInfo = getBlacklistedBrowsersInfo(context)
        return blacklistedBrowsersInfo
            .firstOrNull { it.browserStatus == BrowserStatus.INSTALLED }
            ?: blacklistedBrowsersInfo
                .firstOrNull { it.packageName == STABLE_CHROME_PACKAGE }
            ?: BrowserInfo(BrowserStatus.NOT_INSTALLED, STABLE_CHROME_PACKAGE)
    }

    /**
     * Feeds the filtered handler list and true to b_2.c; the result may be null.
     */
    @JvmStatic
    fun getCustomTabPackageName(context: Context): String? {
        val packageNames = getAllActionViewHandlers(context)
        val filteredPackageNames = blacklistFiltering(context, packageNames)
        return b_2.c(context, filteredPackageNames, true)
    }

    /**
     * Puts the default http handler's package first and then every matching handler's package, so
     * one package can appear twice; order is kept for the later choice.
     */
    private fun getAllActionViewHandlers(context: Context): List<String> {
        val result: MutableList<String> = ArrayList<String>()
        var resultActivities: MutableList<ResolveInfo> = ArrayList<ResolveInfo>()
        val packageManager = context.packageManager
        val uri = Uri.parse("http://www.example.com")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (packageManager != null) {
            val defaultViewHandlerInfo = packageManager.resolveActivity(intent, 0)
            if (defaultViewHandlerInfo != null) {
                result.add(defaultViewHandlerInfo.activityInfo.packageName)
            }
            resultActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
        }
        for (ri in resultActivities) {
            result.add(ri.activityInfo.packageName)
        }
        return result
    }

    /**
     * Does nothing when no package is chosen or the name is empty.
     */
    @JvmStatic
    fun initCustomTab(context: Context) {
        val customTabBrowserPackageName = getCustomTabPackageName(context)
        if (customTabBrowserPackageName != null && customTabBrowserPackageName.isNotEmpty()) {
            b_2.b(context, customTabBrowserPackageName)
        }
    }

    /**
     * Accepts 48 and rejects 47, plus any version listed in CHROME_VERSION_BLACKLIST.
     */
    private fun isChromeVersionValid(viewHandlerVersion: Int): Boolean {
        return viewHandlerVersion >= FIRST_WORKING_CHROME_CUSTOMTAB_VERSION && !CHROME_VERSION_BLACKLIST.contains(viewHandlerVersion)
    }

    /**
     * Matches on substrings, so any package name that contains one of these strings counts as
     * Chrome.
     */
    private fun isPackageNameChrome(packageName: String): Boolean {
        return packageName.contains(STABLE_CHROME_PACKAGE) ||
                packageName.contains(BETA_CHROME_PACKAGE) || packageName.contains(DEV_CHROME_PACKAGE) ||
                packageName.contains(LOCAL_CHROME_PACKAGE)
    }

    private fun isPackageNameEdge(packageName: String): Boolean {
        return packageName.contains(STABLE_EDGE_PACKAGE)
    }

    private fun isPackageNameSamsung(packageName: String): Boolean {
        return packageName.contains(STABLE_SAMSUNG_PACKAGE) ||
                packageName.contains(BETA_SAMSUNG_PACKAGE)
    }

    private fun isPackageNameTor(packageName: String): Boolean {
        return packageName.contains(STABLE_TOR_PACKAGE) ||
                packageName.contains(ALPHA_TOR_PACKAGE)
    }

    private fun isSamsungVersionCodeValid(viewHandlerVersionCode: Int): Boolean {
        return viewHandlerVersionCode != BROKEN_SAMSUNG_INTERNET_VERSION
    }

    private fun isSamsungVersionValid(samsungVersion: Int): Boolean {
        return samsungVersion >= FIRST_WORKING_SAMSUNG_CUSTOMTAB_VERSION
    }

    /**
     * True when at least one activity resolves the http VIEW intent; the flag and the extra do not
     * change which activities match.
     */
    @JvmStatic
    fun webBrowserExists(context: Context): Boolean {
        val result: Boolean
        val uri = Uri.parse("http://www.example.com")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        intent.data = uri
        val resolveInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
        result = resolveInfoList.isNotEmpty()
        return result
    }

    /**
     * Keeps unknown packages as they are and in order. A Chrome, Samsung, Edge or Tor package is
     * kept only if the status list has it as INSTALLED, once for each such entry. For example,
     * ["com.android.chrome", "com.example.viewer"] with Chrome tagged OLD gives
     * ["com.example.viewer"].
     */
    fun blacklistFiltering(context: Context, packages: List<String>): List<String> {
        val result: MutableList<String> = ArrayList<String>()
        // Rebuilds the status list from the package manager on every call.
        val blacklistBrowserInfoList = getBlacklistedBrowsersInfo(context)
        for (packageName in packages) {
            if (isPackageNameChrome(packageName) || isPackageNameSamsung(packageName)
                || isPackageNameEdge(packageName) || isPackageNameTor(packageName)
            ) {
                for (browserInfo in blacklistBrowserInfoList) {
                    if (browserInfo.packageName == packageName &&
                        browserInfo.browserStatus == BrowserStatus.INSTALLED
                    ) {
                        result.add(packageName)
                    }
                }
            } else {
                result.add(packageName)
            }
        }
        return result
    }
}
