/*
 * Holds one callback for location settings changes until clearListener is called.
 */
package com.zalririx.sdk.internal.services.position.status

internal interface LocationSettingsChangeHandler {
    fun setListener(listener: () -> Unit)

    fun clearListener()
}
