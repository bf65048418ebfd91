/*
 * A state event carrying whether the position provider is enabled, whether its accuracy fits, and
 * the location permission.
 */
package com.zalririx.sdk.internal.stateMachine.domains

import com.zalririx.sdk.api.utils.LocationPermissionChecker

internal data class PositionProviderStatusChanged(
    val enabled: Boolean,
    val isAccuracyAppropriate: Boolean,
    val locationPermission: LocationPermissionChecker.LocationPermission,
) : StateEvent
