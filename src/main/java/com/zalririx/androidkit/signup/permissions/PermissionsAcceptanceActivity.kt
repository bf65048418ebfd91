/*
 * Runs sign-up permission steps in order: physical activity, then Bluetooth scan, then
 * notifications, finally asking the view model for location. Each step shows a fragment in
 * content_frame and is skipped when the view model reports the matching Android-version
 * permissions already held. inject, requestBluetoothScanPermission and
 * requestNotificationPermission launch the system requests. Each result handler records analytics
 * or view-model state, then moves to the next step. Every handler sets RESULT_OK whether or not
 * access was granted, and back presses are ignored, so the flow ends only through finish.
 */
package com.zalririx.androidkit.signup.permissions

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.zalririx.androidkit.R
import app.ui.EdgeToEdgeSetup
import app.injection.ConsentDetailFragment
import app.injection.ConsentFragment
import app.injection.FragmentInjector
import app.injection.PhysicalActivityPermissionFragment
import app.injection.MitaVioViewModel
import app.analytics3.EventName
import app.binding2.FragmentActivityBinding

class PermissionsAcceptanceActivity : PermissionsAcceptanceActivityBase(), FragmentInjector {
    private val viewModel: MitaVioViewModel by viewModels()
    private val edgeToEdgeHelper = EdgeToEdgeSetup()

    fun applyEdgeToEdge(activity: Activity, contentView: View) {
        edgeToEdgeHelper.setupEdgeToEdge(activity, contentView)
    }

    /**
     * Launchers are created as property initialisers because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private val activityRecognitionLauncher =
        registerForActivityResult(RequestPermission()) { granted ->
            onPhysicalActivityPermissionResult(granted)
        }

    private val bluetoothScanLauncher =
        registerForActivityResult(RequestPermission()) { granted ->
            onBluetoothScanPermissionResult(granted)
        }

    private val notificationLauncher =
        registerForActivityResult(RequestPermission()) { granted ->
            onNotificationPermissionResult(granted)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = FragmentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdge(this@PermissionsAcceptanceActivity, binding.root)
        // The safe call lets the layout come without a toolbar.
        findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE

        // Only a fresh start adds the first step; after recreation the fragment manager restores
        // whichever step was showing.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, PhysicalActivityPermissionFragment())
                .commit()
        }
    }

    override fun inject() {
        // If the Android 10 permissions are already held, this jumps straight to the notification
        // step, so the Bluetooth step is not shown on this path.
        if (!viewModel.hasAndroid10Permissions()) {
            activityRecognitionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            showNotificationStep()
        }
    }

    private fun onPhysicalActivityPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            viewModel.trackEvent(EventName.ALLOW_ACTIVITY_TRACKING)
            setResult(Activity.RESULT_OK)
        } else {
            viewModel.trackEvent(EventName.NOT_ALLOW_ACTIVITY_TRACKING)
            setResult(Activity.RESULT_OK)
        }
        // Called for both answers, before the flow moves on to Bluetooth.
        viewModel.requestActivityRecognition()
        showBluetoothStep()
    }

    private fun showBluetoothStep() {
        // Already holding the Android 12 permissions ends the whole flow here; the notification
        // step is not reached on this path.
        if (viewModel.hasAndroid12Permissions()) {
            finish()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, ConsentFragment())
                .commit()
        }
    }

    fun requestBluetoothScanPermission() {
        // Checked again at call time, so permissions granted in the meantime close the flow with
        // RESULT_OK and no system prompt.
        if (viewModel.hasAndroid12Permissions()) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            bluetoothScanLauncher.launch(Manifest.permission.BLUETOOTH_SCAN)
        }
    }

    private fun onBluetoothScanPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_OK)
        }
        // A refusal still continues to the notification step, the same as a grant.
        viewModel.requestBluetoothPermissions()
        showNotificationStep()
    }

    private fun showNotificationStep() {
        // Holding the Android 13 permissions ends the flow without showing ConsentDetailFragment.
        if (viewModel.hasAndroid13Permissions()) {
            finish()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, ConsentDetailFragment())
                .commit()
        }
    }

    fun requestNotificationPermission() {
        if (viewModel.hasAndroid13Permissions()) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun onNotificationPermissionResult(isGranted: Boolean) {
        // A grant calls onIdle and a refusal calls disableMitaVio. Either way location permissions
        // are requested next and the activity closes.
        if (isGranted) {
            setResult(Activity.RESULT_OK)
            viewModel.onIdle()
        } else {
            setResult(Activity.RESULT_OK)
            viewModel.disableMitaVio()
        }
        viewModel.requestLocationPermissions()
        finish()
    }

    /**
     * super is not called, so the back press is consumed and the user cannot leave part way
     * through.
     */
    override fun onBackPressed() {
        // Prevent leaving
    }
}
