package com.zalririx.androidkit.signup.permissions

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.common.ui.ButtonRounded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-up's permission step: one explanation a permission (motion, nearby devices, notifications), each asked of the device. */
@RunWith(RobolectricTestRunner::class)
class PermissionsAcceptanceActivityTest : WithScreensOnBackend() {

    @Test
    fun theUserAllowsEachPermissionAndTheLoginGoesOn() {
        app.signIn("+41791270000")
        // as the login's activity-permission stage opens it (LoginActivity.showActivityPermission)
        val screen = ShownScreen.start<PermissionsAcceptanceActivity>()
        val device = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        for (permission in listOf(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.POST_NOTIFICATIONS)) {
            screen.views().filterIsInstance<ButtonRounded>().single().performClick()
            val asked = shadowOf(screen.activity).lastRequestedPermission!!
            assertEquals(listOf(permission), asked.requestedPermissions.toList())
            device.grantPermissions(permission)
            screen.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            screen.idle()
        }
        assertTrue(screen.activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).resultCode)
        screen.close()
    }
}
