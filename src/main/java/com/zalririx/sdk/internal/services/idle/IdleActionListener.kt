/*
 * Receives DataEvent values; unlike the idle analytics listener, it is not a MonitorListener.
 */
package com.zalririx.sdk.internal.services.idle

import com.zalririx.sdk.internal.domains.DataEvent

fun interface IdleActionListener {
    fun onDataEvent(event: DataEvent)
}
