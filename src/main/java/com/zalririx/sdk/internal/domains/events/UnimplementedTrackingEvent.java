/*
 * Placeholder tracking event with fixed metadata and an empty JSON form, for events that have no
 * dedicated class.
 */
package com.zalririx.sdk.internal.domains.events;

import com.zalririx.sdk.core.tracking.time.EventTimestamp;
import com.zalririx.sdk.core.tracking.time.TimestampSource;
import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.TrackingEventSource;
import com.zalririx.sdk.internal.domains.TrackingEventType;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public class UnimplementedTrackingEvent extends TrackingEvent {

    private final static TrackingEventType EVENT_TYPE = TrackingEventType.UNKNOWN;

    public UnimplementedTrackingEvent() {
        // Every instance gets type UNKNOWN, source UNKNOWN and a device-time timestamp at epoch
        // millisecond 0.
        super(EVENT_TYPE, TrackingEventSource.UNKNOWN, new EventTimestamp(TimestampSource.DEVICE_TIME, Instant.ofEpochMilli(0)));
    }

    /**
     * Lets Gson obtain the adapter that writes {} and ignores all input members.
     */
    public static TypeAdapter<UnimplementedTrackingEvent> typeAdapter(Gson gson) {
        return new AutoValue_UnimplementedTrackingEvent.GsonTypeAdapter(gson);
    }
}
