/*
 * Enumerates six tracking warnings covering client age, power saving, community, location, and
 * Bluetooth.
 */
package com.zalririx.common.domain.model

enum class JourneyTrackingWarning {
    OLD_CLIENT,
    POWER_SAVING_ENABLED,
    OUT_OF_COMMUNITY,
    LOCATION_OUTDATED,
    BLUETOOTH_DISABLED,
    BLUETOOTH_MISSING_PERMISSIONS,
}
