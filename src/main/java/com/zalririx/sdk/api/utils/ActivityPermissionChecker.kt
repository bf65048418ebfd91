/*
 * Tells whether the app holds activity recognition permission: it checks the platform
 * ACTIVITY_RECOGNITION permission on Android Q or later, and the Play services permission string
 * on older versions.
 */
package com.zalririx.sdk.api.utils

import android.Manifest
import android.content.Context

internal class ActivityPermissionChecker(context: Context) : PermissionChecker(context) {

    fun hasActivityPermission(): Boolean =
        if (AndroidVersionChecker.deviceRunsAtLeastAndroidQ()) {
            permissionGranted(Manifest.permission.ACTIVITY_RECOGNITION)
        } else permissionGranted(ACTIVITY_RECOGNITION_GMS)

    companion object {
        /**
         * Activity recognition permission used before Android Q
         */
        const val ACTIVITY_RECOGNITION_GMS = "com.google.android.gms.permission.ACTIVITY_RECOGNITION"

    }
}
