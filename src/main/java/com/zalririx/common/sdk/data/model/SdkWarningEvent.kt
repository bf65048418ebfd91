/*
 * Sealed set of SDK warnings, so a when over it can be exhaustive; five are data-free singletons.
 */
package com.zalririx.common.sdk.data.model

sealed interface SdkWarningEvent {
    data object OldClient : SdkWarningEvent
    data object PowerSavingEnabled : SdkWarningEvent
    data object BluetoothDisabled : SdkWarningEvent
    /**
     * Only warning with a payload: the permission names plus a recovery callback.
     */
    data class BluetoothMissingPermissions(
        val permissions: Set<String>,
        val recoverAction: () -> Unit
    ) : SdkWarningEvent
    data object LocationOutdated : SdkWarningEvent
    data object OutOfCommunity : SdkWarningEvent
}
