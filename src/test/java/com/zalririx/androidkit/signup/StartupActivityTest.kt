package com.zalririx.androidkit.signup

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.LocationPermissionBinding
import com.zalririx.android.ScreensOnBackend
import com.zalririx.android.WithScreensOnBackend
import com.zalririx.android.ShownScreen
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.androidkit.login.ui.LoginActivity
import com.zalririx.androidkit.login.ui.model.LoginStage
import com.zalririx.androidkit.signup.locationPermission.LocationPermissionRequestFragment
import com.zalririx.androidkit.signup.welcome.WelcomeFragment
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start: a new user goes from the welcome through the location permission to the login; a user
 * who signed in and finished the login goes on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
// the new user first: the SDK that the application builds stays signed in for the rest of the class
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class StartupActivityTest : WithScreensOnBackend() {

    private fun StartupActivity.shownFragment(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment?)
            ?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun aNewUserGoesFromTheWelcomeThroughTheLocationPermissionToTheLogin() {
        val screen = ShownScreen.start<StartupActivity>()
        val activity = screen.activity

        ScreensOnBackend.waitFor { activity.shownFragment() is WelcomeFragment }
        screen.tap("Continue")

        var request: LocationPermissionRequestFragment? = null
        ScreensOnBackend.waitFor { request = activity.shownFragment() as? LocationPermissionRequestFragment; request != null }
        DataBindingUtil.getBinding<LocationPermissionBinding>(request!!.requireView())!!.button.performClick()

        // the app asks the device for the location; the user allows it
        val asked = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        screen.close()
    }

    @Test
    fun aSignedInUserWhoFinishedTheLoginGoesToTheMainScreen() {
        app.signIn("+41791250000")
        val controller = Robolectric.buildActivity(StartupActivity::class.java).create()
        val activity = controller.get()
        // the login's end leaves its stage at DONE (LoginActivity.showDone)
        var saved = false
        activity.lifecycleScope.launch { activity.loginFlow.saveStage(LoginStage.DONE); saved = true }
        ScreensOnBackend.waitFor { saved }

        controller.start().resume().visible()
        var next: android.content.Intent? = null
        ScreensOnBackend.waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component?.className)
        controller.pause().stop().destroy()
    }
}
