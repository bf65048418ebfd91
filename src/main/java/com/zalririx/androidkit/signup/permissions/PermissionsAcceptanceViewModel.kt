/*
 * Answers permission checks for the signup flow, treating a permission as granted on API levels
 * that predate it. Requests, settings navigation and analytics calls are forwarded to
 * PermissionsChecker and the tracker. It can also turn MitaVio off.
 */
package com.zalririx.androidkit.signup.permissions

import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analytics.AnalyticsService.AnalyticsEvent
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import permission.PermissionsChecker
import mitavio.MitaVioSettings

internal class PermissionsAcceptanceViewModel(
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val permissionsChecker: PermissionsChecker,
    private val mitaVioSettings: MitaVioSettings,
    private val currentApiVersion: Int,
) : ViewModel() {

    /**
     * Runtime Bluetooth permissions start at API 31 (S), so an injected currentApiVersion of 30
     * returns true without consulting the checker.
     */
    fun hasBluetoothPermission(): Boolean =
        currentApiVersion < Build.VERSION_CODES.S || permissionsChecker.isBluetoothGranted()

    /**
     * Notification permission starts at API 33 (TIRAMISU); on 32 or lower this is true.
     */
    fun hasNotificationPermission(): Boolean =
        currentApiVersion < Build.VERSION_CODES.TIRAMISU || permissionsChecker.isNotificationGranted()

    /**
     * Background location starts at API 29 (Q); on 28 or lower this is true.
     */
    fun hasBackgroundLocationPermission(): Boolean =
        currentApiVersion < Build.VERSION_CODES.Q || permissionsChecker.isBackgroundLocationGranted()

    fun trackEvent(analyticsEvent: AnalyticsEvent) =
        analyticsEventTracker.track(analyticsEvent)

    fun onContinue() {

    }

    fun disableMitaVio() {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared; no loading state
        // or result is reported back.
        viewModelScope.launch { mitaVioSettings.updateEnabled(false) }
    }

    fun openLocationSettings() = permissionsChecker.openLocationSettings()

    fun requestBluetoothPermission() = permissionsChecker.requestBluetoothPermission()

    fun requestBackgroundLocationPermission() =
        permissionsChecker.requestBackgroundLocationPermission()
}
