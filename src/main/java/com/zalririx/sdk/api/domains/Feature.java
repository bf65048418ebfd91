/*
 * Holds one Polygon as its geometry. Gson converts it through AutoValue_Feature.GsonTypeAdapter,
 * which typeAdapter returns.
 */
package com.zalririx.sdk.api.domains;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Feature {
    /**
     * Static, so it belongs to the class rather than any instance; the adapter in
     * AutoValue_Feature neither reads nor writes it.
     */
    @SerializedName("type")
    public static final String type = "Feature";

    @SerializedName("geometry")
    public abstract Polygon geometry();

    public static TypeAdapter<Feature> typeAdapter(Gson gson) {
        return new AutoValue_Feature.GsonTypeAdapter(gson);
    }
}
