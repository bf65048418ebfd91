/*
 * Declares a sink that receives one tracking event for each log call.
 */
package com.zalririx.common.domain.model

interface TrackingLogger {
    fun log(event: TrackingLogEvent)
}
