/*
 * A list of rings, each a list of Coordinates, exposed as ringList but serialised under
 * "coordinates". Gson converts it through the adapter typeAdapter returns from AutoValue_Polygon.
 */
package com.zalririx.sdk.api.domains;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class Polygon {
    @SerializedName("coordinates")
    public abstract List<List<Coordinates>> ringList();

    public static TypeAdapter<Polygon> typeAdapter(Gson gson) {
        return new AutoValue_Polygon.GsonTypeAdapter(gson);
    }
}
