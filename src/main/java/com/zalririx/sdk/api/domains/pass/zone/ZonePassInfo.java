/*
 * Describes a zone pass in PassInfo form with the tariff name, the zone ids and the Zone objects;
 * create assembles it with the type fixed to ZONES and typeAdapter lets Gson convert it.
 */
package com.zalririx.sdk.api.domains.pass.zone;

import com.zalririx.sdk.api.domains.pass.PassInfo;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class ZonePassInfo implements PassInfo {

    @SerializedName("tariffName")
    public abstract String tariffName();

    /**
     * Serialized under zoneIds, while the Zone objects go under zones.
     */
    @SerializedName("zoneIds")
    public abstract List<String> zoneIds();

    @SerializedName("zones")
    public abstract List<Zone> zones();

    public static ZonePassInfo create(
            final ClassLevel classLevel,
            final String tariffId,
            final String tariffName,
            final List<String> zoneIds,
            final List<Zone> zones
    ) {
        // tariffId arrives as a plain String rather than a TariffId, so nothing is unwrapped;
        // zoneIds is passed before tariffName, the reverse of the parameter order.
        return new ZonePassInfoValue(null, PassType.ZONES, classLevel, tariffId, zoneIds, tariffName, zones);
    }

    public static TypeAdapter<ZonePassInfo> typeAdapter(final Gson gson) {
        return new $AutoValue_ZonePassInfo.GsonTypeAdapter(gson);
    }

}
