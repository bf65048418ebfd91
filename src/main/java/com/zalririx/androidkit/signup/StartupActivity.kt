/*
 * Decides where the app goes at launch: it holds the splash screen, watches a boolean SDK state
 * flow, and sends the user to the main screen or to login. When the launch extras map to an intent
 * through the notification router, that intent is started instead. Navigation callbacks move
 * through the landing graph's location-permission and rooted-device screens, and go on to login
 * once location permission is held or granted. Both exits clear the task and finish this activity,
 * so back navigation cannot return here.
 */
package com.zalririx.androidkit.signup

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsEventSender
import api.solneno.ZalririxSolneNoRepository
import app.analytics3.EventName
import app.login.LoginStageRepository
import app.notification.NotificationRouter
import app.sdkconfig.SdkStateFlowProvider
import navigation.Navigation
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.androidkit.login.ui.LoginActivity
import com.zalririx.androidkit.login.ui.model.LoginStage
import com.zalririx.common.NavHostActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import permissions.PermissionFlowManager
import timber.log.Timber

class StartupActivity : StartupActivityBase(), Navigation {

    /**
     * Supplies the landing graph whose action ids (toLocationRequest, toLocationPermissionDenied,
     * toRootedDevice) this class navigates with.
     */
    override fun getNavGraphId(): Int = R.navigation.landing_nav

    @Inject()
    lateinit var analyticsEventTracker: AnalyticsEventSender

    @Inject()
    lateinit var permissionsChecker: PermissionFlowManager

    @Inject()
    lateinit var unusedService: ZalririxSolneNoRepository

    @Inject()
    lateinit var loginFlow: LoginStageRepository

    @Inject()
    lateinit var isUserAuthenticated: SdkStateFlowProvider

    @Inject()
    lateinit var notificationPayloadParser: NotificationRouter

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity reaches STARTED; the callback receives whether ACCESS_FINE_LOCATION was granted.
     */
    private val permissionRequestLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            handlePermissionResult(isGranted)
        }

    private fun goToMainActivity() {
        Intent(this, MainActivity::class.java).apply {
            // The assignment replaces any earlier flags; NEW_TASK with CLEAR_TASK then empties the
            // existing task, so MainActivity becomes its only activity.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Forwards the launching intent's data URI so MainActivity can act on it.
            data = this@StartupActivity.intent.data
            startActivity(this)
        }
        finish()

    }

    private fun handlePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            analyticsEventTracker.trackKey(EventName.ALLOW_LOCATION_TRACKING)
            goToLogin()
        } else {
            analyticsEventTracker.trackKey(EventName.NOT_ALLOW_LOCATION_TRACKING)
            navigateToDestination(R.id.toLocationPermissionDenied)
        }
    }

    private fun navigateToDestination(actionId: Int) {
        Timber.d("updateFragment ${hashCode()}   fragment: ${resources.getResourceName(actionId)}")
        navController.navigate(actionId)
    }

    private suspend fun handleAuthenticated() {
        Timber.i("onAuthenticated()")
        val loginStage = loginFlow.fetchStage()
        when {
            // Only the DONE stage reaches the main screen; any other stage resumes login.
            loginStage == LoginStage.DONE -> {
                goToMainActivity()
            }
            else -> goToLogin()
        }
    }

    private suspend fun handleUnauthenticated() {
        Timber.i("onUnauthenticated()")
    }

    override fun goToLocation() {
        // When permission is already held, the request screen is skipped and login follows
        // directly.
        if (!permissionsChecker.hasLocationPermission()) {
            Timber.d("goToLocation() ${hashCode()}")
            navigateToDestination(R.id.toLocationRequest)
        } else {
            goToLogin()
        }
    }

    override fun requestLocationPermission() {
        if (!permissionsChecker.hasLocationPermission()) {
            permissionRequestLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            goToLogin()
        }
    }

    override fun goToLogin() {
        Timber.d("goToLogin() ${hashCode()}")
        LoginActivity.createIntent(this).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(this)
        }
        finish()
    }

    override fun showRootedDevice() {
        navigateToDestination(R.id.toRootedDevice)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash library requires; the always-true
        // condition keeps the splash visible until the unauthenticated branch releases it.
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition { true }

        super.onCreate(savedInstanceState)

        // If the router turns the extras into an intent, that intent is launched; if it returns
        // null, startup goes on as normal.
        intent.extras?.let { bundle ->
            notificationPayloadParser.intentFromBundle(bundle)?.let { navigationIntent ->
                startActivity(navigationIntent)
                finish()
            }
        }

        toolbar.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.nav_host_root)!!
            .setBackgroundColor(resources.getColor(R.color.primary, null))

        lifecycleScope.launch {
            // Collection runs only while STARTED, is cancelled on stop, and starts a fresh collect
            // when the activity starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                isUserAuthenticated.getSdkStateFlow().collect { isAuthenticated ->
                    Timber.i("isAuthenticated: $isAuthenticated")
                    when {
                        isAuthenticated -> {
                            // Suspends the collector while the login stage is fetched, then leaves
                            // for main or login.
                            handleAuthenticated()
                        }
                        else -> {
                            // Releases the splash so the landing graph is shown.
                            splashScreen.setKeepOnScreenCondition { false }
                            handleUnauthenticated()
                        }
                    }
                }
            }
        }
    }
}
