/*
 * Holds pass metadata whose only set value is the TARIFF type; create needs no input and
 * typeAdapter gives Gson its reader and writer.
 */
package com.zalririx.sdk.api.domains.pass.tariff;

import com.zalririx.sdk.api.domains.pass.PassMeta;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TariffPassMeta implements PassMeta {

    public static TariffPassMeta create() {
        return new TariffPassMetaValue(PassType.TARIFF);
    }

    public static TypeAdapter<TariffPassMeta> typeAdapter(Gson gson) {
        return new $AutoValue_TariffPassMeta.GsonTypeAdapter(gson);
    }
}
