/*
 * Describes a tariff pass in PassInfo form by adding the tariff name to the shared fields; create
 * fills it from a TariffId, name and class level, and typeAdapter lets Gson read and write it.
 */
package com.zalririx.sdk.api.domains.pass.tariff;

import com.zalririx.sdk.api.domains.pass.PassInfo;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class TariffPassInfo implements PassInfo {

    public static TariffPassInfo create(final TariffId tariffId, final String tariffName, final ClassLevel classLevel) {
        // The first value is null and the type is fixed to TARIFF; tariffId.value() throws
        // NullPointerException on a null id.
        return new TariffPassInfoValue(null, PassType.TARIFF, classLevel, tariffId.value(), tariffName);
    }

    public static TypeAdapter<TariffPassInfo> typeAdapter(final Gson gson) {
        return new $AutoValue_TariffPassInfo.GsonTypeAdapter(gson);
    }

    /**
     * Read and written under the JSON key tariffName.
     */
    @SerializedName("tariffName")
    public abstract String tariffName();
}
