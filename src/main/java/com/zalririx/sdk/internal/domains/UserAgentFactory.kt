package com.zalririx.sdk.internal.domains

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.zalririx.sdk.api.ZalririxSdk

public class UserAgentFactory(
    private val sdkName: String,

    private val sdkVersionName: String,

    private val sdkVersionCode: String,

    private val context: Context
) {
    /**
     * Builds "<app>/<ver> (os=android/<release>;dev=<device>;build=<code>) <sdkName>/<sdkVer>
     * (build=<sdkCode>)". For example: "MyApp/1.2 (os=android/14;dev=Maker Model;build=42) Sdk/3.1
     * (build=7)".
     */
    public fun userAgent(currentSdkParameters: ZalririxSdkParameters): UserAgent {
        var packageManager: PackageManager = context.getPackageManager()

        fun invoke(): Pair<String, String> {
            val packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0)
            val str: String? = packageInfo.versionName
            // getLongVersionCode needs API level 28. runCatching catches any Throwable, so a
            // failure here also yields ("0.0.0", "0").
            val long_version_code = packageInfo.getLongVersionCode()
            var str2 = str?.let { UserAgentProductScrubber.scrub(it) } ?: "0.0.0"
            return Pair(str2,
                long_version_code.toString()
            )
        }
        // Falls back to a neutral version if the package info cannot be read
        val result = runCatching {
            invoke()
        }.getOrNull() ?: Pair("0.0.0", "0")

        val sb: StringBuilder = StringBuilder()
        sb.append(UserAgentProductScrubber.scrub( currentSdkParameters.appName.value ))
        sb.append("/")
        sb.append(result.first)
        sb.append(" (os=android/")
        // The OS release is appended as-is, without scrubbing.
        sb.append(Build.VERSION.RELEASE)
        sb.append(";dev=")
        sb.append(
            UserAgentCommentScrubber.scrub(
                // Prefix the model with the manufacturer unless it already starts with it
                Build.MODEL.let { if (it != null && it.startsWith(Build.MANUFACTURER)) it else "${Build.MANUFACTURER} $it" }
            )
        )
        sb.append(";build=")
        sb.append(result.second)
        sb.append(") ")
        // The SDK name and version fields are appended as passed to the constructor, without
        // scrubbing.
        sb.append(sdkName)
        sb.append("/")
        sb.append(sdkVersionName)
        sb.append(" (build=")
        sb.append(sdkVersionCode)
        sb.append(")")
        val inserted = sb.toString()
        // appName is scrubbed the same way as the header's first token, so both always match.
        return UserAgent(inserted,  UserAgentProductScrubber.scrub( currentSdkParameters.appName.value) )
    }

    companion object {
        /**
         * The User-Agent of this SDK: "TransitSDK" with its version number, as ZalririxSdk.versionName
         * names it. The SDK carries no separate build code, so the version number stands for it.
         */
        fun userAgent(context: Context, sdkParameters: ZalririxSdkParameters): UserAgent =
            UserAgentFactory("TransitSDK", ZalririxSdk.versionNumber, ZalririxSdk.versionNumber, context)
                .userAgent(sdkParameters)
    }
}
