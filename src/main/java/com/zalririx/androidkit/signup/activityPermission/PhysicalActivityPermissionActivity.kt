/*
 * Shows a fragment full screen with the toolbar hidden, and asks for the activity-recognition
 * runtime permission when requestPermission, its PermissionView entry point, is called. If the
 * permission is already allowed, the screen finishes at once. Otherwise the system dialog's answer
 * arrives in onRequestPermissionsResult, which logs an allow or deny analytics event, tells the
 * checker the question was asked, and finishes. Every path sets RESULT_OK, so the caller cannot
 * tell a grant from a denial by the result code.
 */
package com.zalririx.androidkit.signup.activityPermission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.transaction
import com.zalririx.androidkit.R
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import com.zalririx.androidkit.analytics.tracking.AnalyticsEvents
import com.zalririx.androidkit.utils.PermissionsChecker
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class PhysicalActivityPermissionActivity : DaggerAppCompatActivity(), PermissionView {

	@Inject
	lateinit var permissionsChecker: PermissionsChecker

	@Inject
	lateinit var analyticsEventTracker: AnalyticsEventTracker

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate so the injected fields are set before any restored
		// fragment can reach this activity.
		AndroidInjection.inject(this)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.fragment_activity)

		// The safe call means a layout without a toolbar is left alone.
		findViewById<Toolbar>(R.id.toolbar)?.visibility = View.GONE

		supportFragmentManager.transaction {
			replace(R.id.content_frame, PhysicalActivityPermissionFragment())
		}
	}

	override fun requestPermission() {
		if (!permissionsChecker.permissionMotionAllowed()) {
			ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), REQUEST_PERMISSION_ACTIVITY_RECOGNITION)
		} else {
			setResult(Activity.RESULT_OK)
			finish()
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == REQUEST_PERMISSION_ACTIVITY_RECOGNITION) {
			// An empty grantResults array, from an interrupted request, counts as a denial.
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				analyticsEventTracker.trackEvent(AnalyticsEvents.AnalyticsEvent.ALLOW_ACTIVITY_TRACKING)
				setResult(Activity.RESULT_OK)
			} else {
				analyticsEventTracker.trackEvent(AnalyticsEvents.AnalyticsEvent.NOT_ALLOW_ACTIVITY_TRACKING)
				setResult(Activity.RESULT_OK)
			}
			// This runs after either answer, before finish.
			permissionsChecker.updateAskingMotionPermissionState()
			finish()
		}
	}

	// Back navigation is disabled on this screen
	override fun onBackPressed() {
	}

	companion object {
		/**
		 * Only results carrying this code are handled, and any other code is ignored.
		 */
		private const val REQUEST_PERMISSION_ACTIVITY_RECOGNITION = 5747
	}
}
