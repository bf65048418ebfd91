/*
 * A ring of coordinate pairs stored as raw Double lists rather than Coordinates. Its adapter, from
 * AutoValue_LinearRing, uses the "coordinates" key.
 */
package com.zalririx.sdk.api.domains;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class LinearRing {
    public abstract List<List<Double>> coordinates();

    public static TypeAdapter<LinearRing> typeAdapter(Gson gson) {
        return new AutoValue_LinearRing.GsonTypeAdapter(gson);
    }
}
