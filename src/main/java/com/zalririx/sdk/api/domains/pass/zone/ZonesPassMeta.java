/*
 * Zone pass metadata holding the ZONES type and a list of Zone objects under the JSON key zones;
 * create takes that list and typeAdapter gives Gson its reader and writer.
 */
package com.zalririx.sdk.api.domains.pass.zone;

import com.zalririx.sdk.api.domains.pass.PassMeta;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class ZonesPassMeta implements PassMeta {
    @SerializedName("zones")
    public abstract List<Zone> zones();


    public static ZonesPassMeta create( final List<Zone> zones) {
        // The list is handed on as given, with no copy or null check in this method.
        return new ZonesPassMetaValue(PassType.ZONES, zones);
    }

    public static TypeAdapter<ZonesPassMeta> typeAdapter(final Gson gson) {
        return new $AutoValue_ZonesPassMeta.GsonTypeAdapter(gson);
    }
}
