package com.zalririx.sdk.api.domains.journey;

import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * A {@link RouteSegment} represents a portion of the path of a journey, from a start
 * station to an end station.
 */
@AutoValue
public abstract class RouteSegment {

  /**
   * Returns a new adapter bound to the given Gson, which it uses to read and write both
   * RouteStation ends.
   */
  public static TypeAdapter<RouteSegment> typeAdapter(Gson gson) {
    return new AutoValue_RouteSegment.GsonTypeAdapter(gson);
  }

  /**
   * The starting route stop.
   *
   * @return the start segment station
   */
  @SerializedName("start")
  public abstract RouteStation start();

  /**
   * The ending route stop.
   *
   * @return the end segment station
   */
  @SerializedName("end")
  public abstract RouteStation end();
}
