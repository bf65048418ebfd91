/*
 * Packs the input's reasons into a DataEvent named dravaTraReason with source APP, stamped by the
 * server clock through getEventTime.
 */
package com.zalririx.sdk.internal.domains.events.eventFactory

import com.zalririx.sdk.internal.ServerClock
import com.zalririx.sdk.internal.DravaTraInput
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.getEventTime

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject

internal fun createTrackingEvent(event: DravaTraInput, serverClock: ServerClock): DataEvent {
    val content = LinkedHashMap<String, JsonElement>()
    val reasons = ArrayList<JsonElement>()
    // Reasons keep their input order. An empty list still writes the reason key, holding an empty
    // array rather than omitting it.
    for (reason in event.reasons) {
        reasons.add(JsonPrimitive(reason))
    }
    content["reason"] = JsonArray(reasons)
    // The payload has the shape {"reason": [r1, r2, ...]} with each reason wrapped as a JSON
    // primitive.
    val payload = JsonObject(content)

    return DataEvent(
        name = "dravaTraReason",
        data = payload,
        source = TrackingEventSource.APP,
        eventTime = serverClock.getEventTime(event)
    )
}
