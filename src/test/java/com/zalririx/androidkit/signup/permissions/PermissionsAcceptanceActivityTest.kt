/*
 * Tests the sign-up permission screen under Robolectric. The first test signs in, then for each of
 * the three permissions in the listed order clicks the screen's only rounded button. It checks
 * that this one permission was asked for, grants it and returns the grant, and finally expects the
 * activity to finish with RESULT_OK. The list order must match the order the screen asks in, since
 * each pass compares against the next entry. The second test checks that the data-binding fields
 * point to the expected view IDs.
 */
package com.zalririx.androidkit.signup.permissions

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.injection.PhysicalActivityPermissionFragment
import app.ui.binding.ActivityPermissionRequestBinding
import com.zalririx.androidkit.R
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
            // The shadow keeps the latest requestPermissions call; the !! fails the test if the
            // click asked for nothing.
            val asked = shadowOf(screen.activity).lastRequestedPermission!!
            assertEquals(listOf(permission), asked.requestedPermissions.toList())
            // Grants the permission on the shadow application too, so a later permission check by
            // the screen sees it as granted.
            device.grantPermissions(permission)
            // Robolectric delivers no permission result by itself, so the callback is called with
            // the request's own code.
            screen.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            // Runs the work the result posted, such as moving to the next permission, before the
            // next click.
            screen.idle()
        }
        assertTrue(screen.activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).resultCode)
        screen.close()
    }

    @Test
    fun theTitleAndSubtitleFieldsHoldTheirOwnViews() {
        // the screen's accessibility labels (the title labels the subtitle) go through these fields
        val screen = ShownScreen.start<PermissionsAcceptanceActivity>()
        val fragment = screen.activity.supportFragmentManager.fragments.filterIsInstance<PhysicalActivityPermissionFragment>().single()
        // getBinding gives null for a view not inflated through data binding; the !! turns that
        // into a failure.
        val binding = DataBindingUtil.getBinding<ActivityPermissionRequestBinding>(fragment.requireView())!!
        assertEquals(R.id.activityTitle, binding.titleText.id)
        assertEquals(R.id.activitySubTitle, binding.subtitleText.id)
        screen.close()
    }
}
