/*
 * Builds the deviceIssue DataEvent: the issue strings go, in list order, into a JSON array under
 * issues, with APP as the source and the server clock's current time.
 */
package com.zalririx.sdk.internal.services.device

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.ServerClock
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray

/**
 * A tracking event telling which device settings keep the tracker from working.
 */
internal object DeviceIssueEvent {
    /**
     * Example: issues ["x", "y"] gives {"issues":["x","y"]}; an empty list gives {"issues":[]}.
     */
    fun create(serverClock: ServerClock, issues: List<String>): DataEvent =
        DataEvent(
            "deviceIssue",
            buildJsonObject { putJsonArray("issues") { issues.forEach { add(it) } } },
            TrackingEventSource.APP,
            serverClock.currentTime(),
        )
}
