/*
 * Backs the MitaVio permission screens. It reports whether the runtime permissions added in newer
 * Android releases are granted, forwards analytics events, and launches coroutines in
 * viewModelScope that record permission requests or switch MitaVio off. The version checks compare
 * against the injected sdkVersion, not Build.VERSION.SDK_INT.
 */
package app.injection

import analytics.AnalyticsEventSender
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.EventName
import kotlinx.coroutines.launch
import mitavio.usecase.SetMitaVioEnabledUseCase
import permissions.PermissionFlowManager

class MitaVioViewModel(
    private val analyticsEventTracker: AnalyticsEventSender,
    private val permissionsChecker: PermissionFlowManager,
    private val setMitaVioEnabled: SetMitaVioEnabledUseCase,
    private val sdkVersion: Int,
) : ViewModel() {

    /**
     * Below API 31 (S) this returns true without asking the checker. From 31 up, the result is
     * whatever hasBluetoothPermission reports, and the two checks below follow the same pattern.
     */
    fun hasAndroid12Permissions(): Boolean =
        sdkVersion < Build.VERSION_CODES.S ||
        permissionsChecker.hasBluetoothPermission()

    fun hasAndroid13Permissions(): Boolean =
        sdkVersion < Build.VERSION_CODES.TIRAMISU ||
        permissionsChecker.hasNotificationPermission()

    fun hasAndroid10Permissions(): Boolean =
        sdkVersion < Build.VERSION_CODES.Q ||
        permissionsChecker.hasActivityPermission()

    fun trackEvent(analyticsEvent: EventName) = analyticsEventTracker.trackKey(analyticsEvent)

    fun onIdle() = Unit

    /**
     * The call returns before the use case has run, and the work is cancelled if the ViewModel is
     * cleared first.
     */
    fun disableMitaVio() {
        viewModelScope.launch {
            setMitaVioEnabled(false)
        }
    }

    fun requestBluetoothPermissions() {
        viewModelScope.launch {
            permissionsChecker.setBluetoothScanRequested()
        }
    }

    fun requestLocationPermissions() {
        viewModelScope.launch {
            permissionsChecker.setNotificationsRequested()
        }
    }

    fun requestActivityRecognition() {
        viewModelScope.launch {
            permissionsChecker.setActivityRequested()
        }
    }
}
