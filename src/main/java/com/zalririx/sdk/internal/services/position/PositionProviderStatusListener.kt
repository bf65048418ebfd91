/*
 * Lambda-friendly receiver of PositionProviderStatus changes, added to a PositionMonitor through
 * addListener.
 */
package com.zalririx.sdk.internal.services.position

import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal fun interface PositionProviderStatusListener {
    fun onPositionStatusChanged(status: PositionProviderStatus)
}
