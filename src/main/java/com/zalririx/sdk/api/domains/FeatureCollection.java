/*
 * A list of Feature values carried under the "features" key. Gson converts it through
 * AutoValue_FeatureCollection.GsonTypeAdapter.
 */
package com.zalririx.sdk.api.domains;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class FeatureCollection {
    @SerializedName("features")
    public abstract List<Feature> features();

    public static TypeAdapter<FeatureCollection> typeAdapter(Gson gson) {
        return new AutoValue_FeatureCollection.GsonTypeAdapter(gson);
    }

    /**
     * True only for a non-null, non-empty list; both a missing "features" key (null) and [] give
     * false.
     */
    public boolean hasFeatures() {
        return features() != null && !features().isEmpty();
    }
}
