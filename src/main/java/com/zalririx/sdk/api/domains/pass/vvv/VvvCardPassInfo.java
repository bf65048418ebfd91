/*
 * Carries card pass details in PassInfo form: the user's image id, an isMaximo flag and a list of
 * Zone objects, with typeAdapter letting Gson map them.
 */
package com.zalririx.sdk.api.domains.pass.vvv;

import com.zalririx.sdk.api.domains.ImageId;
import com.zalririx.sdk.api.domains.pass.PassInfo;
import com.zalririx.sdk.api.domains.pass.zone.Zone;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class VvvCardPassInfo implements PassInfo {

    public abstract ImageId userImageId();

    /**
     * Boxed Boolean rather than boolean, mapped to the JSON key isMaximo.
     */
    @SerializedName("isMaximo")
    public abstract Boolean isMaximo();

    @SerializedName("zones")
    public abstract List<Zone> zones();

    public static TypeAdapter<VvvCardPassInfo> typeAdapter(final Gson gson) {
        return new $AutoValue_VvvCardPassInfo.GsonTypeAdapter(gson);
    }
}
