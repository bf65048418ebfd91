/*
 * Base for the permission checkers: permissionGranted is true only when ContextCompat reports
 * PERMISSION_GRANTED for the stored context.
 */
package com.zalririx.sdk.api.utils

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

internal open class PermissionChecker(private val context: Context) {

    fun permissionGranted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

}
