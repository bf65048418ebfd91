/*
 * Describes a night supplement pass in PassInfo form by adding the tariff name; create fills it
 * from a TariffId, name and class level, and typeAdapter lets Gson read and write it.
 */
package com.zalririx.sdk.api.domains.pass.zvv;

import com.zalririx.sdk.api.domains.pass.PassInfo;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.pass.tariff.TariffId;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class ZvvNightSupplementPassInfo implements PassInfo {

    static public ZvvNightSupplementPassInfo create(final TariffId tariffId, final String tariffName, final ClassLevel classLevel) {
        // Same argument layout as TariffPassInfo.create: null first value, fixed type, class
        // level, unwrapped tariff id, then name; only the PassType differs.
        return new ZvvNightSupplementPassInfoValue(null, PassType.ZVV_NIGHT_SUPPLEMENT,
                classLevel, tariffId.value(), tariffName);
    }
    static public TypeAdapter<ZvvNightSupplementPassInfo> typeAdapter(final Gson gson) {
        return new $AutoValue_ZvvNightSupplementPassInfo.GsonTypeAdapter(gson);
    }

    /**
     * Mapped to the JSON key tariffName.
     */
    @SerializedName("tariffName")
    public abstract String tariffName();
}
