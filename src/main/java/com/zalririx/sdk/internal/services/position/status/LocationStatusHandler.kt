/*
 * Reports PositionProviderStatus values to one listener lambda until stop is called.
 */
package com.zalririx.sdk.internal.services.position.status

import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal interface LocationStatusHandler {
    fun setStatusListener(listener: (PositionProviderStatus) -> Unit)

    fun stop()
}
