/*
 * PositionCollector callbacks for each position and for a collected batch; TrackingManager closes
 * a pending checkout on the batch.
 */
package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.internal.domains.events.PositionEvent

internal interface TrackingListener {
    fun onPosition(positionEvent: PositionEvent)

    fun onBatchCollected()
}
