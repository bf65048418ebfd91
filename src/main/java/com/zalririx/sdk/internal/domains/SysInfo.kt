/*
 * Builds one SysInfo value of app, OS, device and SDK identity: of reads the host package's
 * version through PackageManager and device fields from Build, passing the app name and version
 * through UserAgentProductScrubber and the device name through UserAgentCommentScrubber.
 */
package com.zalririx.sdk.internal.domains

import android.content.Context
import android.os.Build

class SysInfo(
    val appName: String,
    val appVersionName: String,
    val appVersionCode: String,
    val osName: String,
    val osVersion: String,
    val deviceName: String,
    val sdkVersionName: String,
    val sdkVersionCode: String
) {
    companion object {
        fun of(context: Context, appName: String): SysInfo {

            val packageManager = context.packageManager
            // Any failure in the package lookup yields the pair 0.0.0 and 0, while a missing
            // versionName alone becomes 0.0.0 and the version code is kept.
            val (appVersionName, appVersionCode) = runCatching {
                val packageInfo = packageManager.getPackageInfo(context.packageName, 0)

                (packageInfo.versionName?.let { UserAgentProductScrubber.scrub(it) } ?: "0.0.0") to
                        packageInfo.versionCode.toString()
            }.getOrDefault("0.0.0" to "0")

            return SysInfo(
                appName = UserAgentProductScrubber.scrub(appName),
                appVersionName = appVersionName,
                appVersionCode = appVersionCode,
                osName = "Android",
                osVersion = Build.VERSION.RELEASE,
                deviceName = UserAgentCommentScrubber.scrub(
                    with(Build.MODEL) {
                        // This avoids repeating the maker: with manufacturer Google, the model
                        // Pixel 7 becomes Google Pixel 7, while a model already starting with
                        // Google stays unchanged.
                        if (this != null && startsWith(Build.MANUFACTURER)) {
                            this
                        } else {
                            "${Build.MANUFACTURER} $this"
                        }
                    }
                ),
                sdkVersionName = "38.0.3",
                sdkVersionCode = "1",
            )
        }
    }
}
