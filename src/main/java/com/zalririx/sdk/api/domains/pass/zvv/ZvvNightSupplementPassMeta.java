/*
 * Night supplement metadata that extends PassMeta and carries only the ZVV_NIGHT_SUPPLEMENT type;
 * create takes no input and typeAdapter supplies the Gson adapter.
 */
package com.zalririx.sdk.api.domains.pass.zvv;

import com.zalririx.sdk.api.domains.pass.PassMeta;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
abstract public class ZvvNightSupplementPassMeta extends PassMeta {

    static public ZvvNightSupplementPassMeta create() {
        // There is no per-instance input, so every call yields a value holding the same single
        // type.
        return new ZvvNightSupplementPassMetaValue(PassType.ZVV_NIGHT_SUPPLEMENT);
    }

    static public TypeAdapter<ZvvNightSupplementPassMeta> typeAdapter(final Gson gson) {
        return new $AutoValue_ZvvNightSupplementPassMeta.GsonTypeAdapter(gson);
    }
}
