/*
 * Holds a geolocation reply that Gson fills from a JSON object with a nested "location" holding
 * "lat" and "lng" and a top-level "accuracy". The getters flatten the nested coordinates into
 * plain latitude and longitude values.
 */
package com.zalririx.sdk.internal.adapters.https.model;

import com.google.gson.annotations.SerializedName;

public class GeolocationResponse {

    @SerializedName("location")
    private final Location location;

    @SerializedName("accuracy")
    private final Integer accuracy;

    public GeolocationResponse(Location location, Integer accuracy) {
        this.location = location;
        this.accuracy = accuracy;
    }

    public Integer getAccuracy() {
        return accuracy;
    }

    /**
     * Reads through the nested object, so it needs a reply that carried a "location" member.
     */
    public double getLatitude() {
        return location.lat;
    }

    public double getLongitude() {
        return location.lng;
    }

    private static class Location {
        @SerializedName("lat")
        final double lat;
        @SerializedName("lng")
        final double lng;

        public Location(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
