/*
 * Ticket fare categories that Gson maps to the JSON strings full, half and child.
 */
package com.zalririx.sdk.api.services.tracking.domain;

import com.google.gson.annotations.SerializedName;

public enum TicketFareType {
    @SerializedName("full") FULL,
    @SerializedName("half") HALF,
    @SerializedName("child") CHILD,
}
