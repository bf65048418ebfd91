package com.zalririx.sdk.api.domains.journey;

import com.zalririx.sdk.api.domains.Instant;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Label for a waypoint on the complete trip
 */
@AutoValue
public abstract class RouteStation {

  /**
   * Returns a new adapter bound to the given Gson, which it uses for the String and Instant
   * properties.
   */
  public static TypeAdapter<RouteStation> typeAdapter(Gson gson) {
    return new AutoValue_RouteStation.GsonTypeAdapter(gson);
  }

  /**
   * Read from the JSON key "stationId". It is null when that key is missing or null.
   */
  @SerializedName("stationId")
  public abstract String stationId();

  /**
   * Name of the stop (eg "Bern")
   *
   * @return the name
   */
  @SerializedName("stationName")
  public abstract String stationName();

  /**
   * The timestamp at which the journey was located at this station.
   *
   * @return the timestamp
   */
  @SerializedName("timestamp")
  public abstract Instant timestamp();
}
