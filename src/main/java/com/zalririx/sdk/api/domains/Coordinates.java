/*
 * An immutable latitude/longitude pair. The only factory, of, takes latitude first and then
 * longitude and returns an AutoValue_Coordinates holding both.
 */
package com.zalririx.sdk.api.domains;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Coordinates {
    public abstract double latitude();

    public abstract double longitude();

    public static Coordinates of(double latitude, double longitude) {
        return new AutoValue_Coordinates(latitude, longitude);
    }
}
