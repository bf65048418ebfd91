/*
 * Chooses the concrete TrackingEvent subclass for incoming JSON from its "type" field, covering
 * seventeen known event kinds plus a catch-all. The discriminator is decoded as TrackingEventType
 * through the context. The same JSON object is then deserialized again as the selected class, so
 * that class sees every field including "type". Writing simply delegates to Gson with the event's
 * runtime class, so subclass fields are kept without an explicit switch.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.internal.domains.BeaconScanEvent;
import com.zalririx.sdk.internal.domains.ConnectivityEvent;
import com.zalririx.sdk.internal.domains.DataEvent;
import com.zalririx.sdk.internal.domains.TrackingEventType;
import com.zalririx.sdk.internal.domains.events.ActivityEvent;
import com.zalririx.sdk.internal.domains.events.CheckoutEvent;
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent;
import com.zalririx.sdk.internal.domains.events.CloseEvent;
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent;
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;
import com.zalririx.sdk.internal.domains.events.PositionEvent;
import com.zalririx.sdk.internal.domains.events.PowerEvent;
import com.zalririx.sdk.internal.domains.events.RawMotionEvent;
import com.zalririx.sdk.internal.domains.events.SyncFailureEvent;
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent;
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;
import com.zalririx.sdk.internal.domains.events.UnimplementedTrackingEvent;
import com.zalririx.sdk.internal.domains.events.WarningEvent;
import com.zalririx.sdk.internal.domains.events.WifiScanEvent;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Custom adapter that deserialize to the correct {@link TrackingEvent} instance based on the discriminant
 * elements.
 */
public class TrackingEventTypeAdapter implements JsonDeserializer<TrackingEvent>, JsonSerializer<TrackingEvent> {

    @Override
    public TrackingEvent deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        // A non-object element makes getAsJsonObject throw IllegalStateException before any type
        // check.
        final JsonElement type =
                json.getAsJsonObject().get("type");
        // A missing key is a hard error, whereas a present but unrecognised value is tolerated
        // below.
        if (type == null) {
            throw new JsonParseException("'type' not found in TicketData JSON");
        }
        final TrackingEventType actualType =
                context.deserialize(type, TrackingEventType.class);
        // Gson maps an unknown enum name to null; for example "type":"FOO" gives null, which
        // becomes UNKNOWN and produces an UnimplementedTrackingEvent instead of failing the whole
        // payload.
        final TrackingEventType trackingEventType =
                actualType == null ? TrackingEventType.UNKNOWN : actualType;
        // A new TrackingEventType constant needs a matching case here; without one it lands in the
        // default branch and is read as UnimplementedTrackingEvent.
        switch (trackingEventType) {
            case POSITION:
                return context.deserialize(json, PositionEvent.class);

            case ACTIVITY:
                return context.deserialize(json, ActivityEvent.class);

            case WARNING:
                return context.deserialize(json, WarningEvent.class);

            case CHECKOUT:
                return context.deserialize(json, CheckoutEvent.class);

            // CLOSED and TICKET_CLOSED are distinct kinds mapped to different classes, CloseEvent
            // and TicketClosedEvent.
            case CLOSED:
                return context.deserialize(json, CloseEvent.class);

            case TICKET_CLOSED:
                return context.deserialize(json, TicketClosedEvent.class);

            case TICKET_OPENED:
                return context.deserialize(json, TicketOpenedEvent.class);

            case WIFI_SCAN:
                return context.deserialize(json, WifiScanEvent.class);

            case SYNC_FAILURE:
                return context.deserialize(json, SyncFailureEvent.class);

            case POWER:
                return context.deserialize(json, PowerEvent.class);

            // ConnectivityEvent, BeaconScanEvent and DataEvent come from the domains package
            // rather than domains.events, but are dispatched the same way.
            case CONNECTIVITY:
                return context.deserialize(json, ConnectivityEvent.class);

            case HEARTBEAT:
                return context.deserialize(json, HeartbeatEvent.class);

            case LIFE_CYCLE:
                return context.deserialize(json, LifeCycleEvent.class);

            case CLOCK_INFO:
                return context.deserialize(json, ClockInfoEvent.class);

            case BEACON_SCAN:
                return context.deserialize(json, BeaconScanEvent.class);

            case DATA:
                return context.deserialize(json, DataEvent.class);

            case RAW_MOTION:
                return context.deserialize(json, RawMotionEvent.class);

            case UNKNOWN:
            default:
                return context.deserialize(json, UnimplementedTrackingEvent.class); // generate an unknown tracking event
        }
    }

    @Override
    public JsonElement serialize(final TrackingEvent src, final Type type, final JsonSerializationContext context) {
        // context.serialize(src) uses src's runtime class, so subclass fields are written. This
        // method adds no discriminator itself, so "type" appears in the output only through the
        // event's own serialization.
        return context.serialize(src);
    }
}
