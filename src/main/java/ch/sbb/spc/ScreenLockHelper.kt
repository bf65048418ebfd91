package ch.sbb.spc

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager

import b4.a_2

import w3.b_2

object ScreenLockHelper {

    /**
     * API level passed to TargetApi for showLockScreen.
     */
    const val ANDROID_API_LEVEL_21 = 21

    /**
     * returns true if the screen lock request is supported, on all platforms
     */
    @JvmStatic
    val isScreenLockRequestSupported: Boolean
        get() = true

    /**
     * check if user has set up the screen lock of the device
     */
    @JvmStatic
    fun isScreenLockSet(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // This is true only when a PIN, pattern, password or locked SIM protects the device.
        return keyguardManager.isKeyguardSecure
    }

    /**
     * show the screen lock screen
     */
    @JvmStatic
    @TargetApi(ANDROID_API_LEVEL_21)
    fun showLockScreen(activity: Activity, requestCode: Int, screenLockInfoText: String?): Boolean {
        val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val screenLockScreenIntent = keyguardManager.createConfirmDeviceCredentialIntent(activity.getString(R.string.screen_lock_title),
                screenLockInfoText)
        // The intent is null when no secure lock is set. Then nothing is started and the caller
        // gets false.
        if (screenLockScreenIntent != null) {
            // The outcome arrives in the activity's onActivityResult under requestCode.
            activity.startActivityForResult(screenLockScreenIntent, requestCode)
            return true
        }
        return false
    }

    /**
     * check if device has the fingerprint permission
     */
    @JvmStatic
    fun hasFingerprintPermisson(context: Context?): Boolean {
        // A null context throws here rather than returning false.
        return b_2.a(context!!, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * check if the user has set up his fingerprint
     */
    @JvmStatic
    fun isFingerprintSet(context: Context?): Boolean {
        val fpm = a_2.c(context!!)
        return if (fpm.f()) {
            fpm.e()
        } else false
        // the device has no fingerprint sensor
    }
}
