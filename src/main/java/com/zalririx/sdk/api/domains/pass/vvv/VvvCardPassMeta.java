/*
 * Card pass metadata that extends PassMeta and adds nothing of its own; typeAdapter returns the
 * Gson adapter for it, and no create method is declared here.
 */
package com.zalririx.sdk.api.domains.pass.vvv;

import com.zalririx.sdk.api.domains.pass.PassMeta;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
abstract public class VvvCardPassMeta extends PassMeta {

    public static TypeAdapter<VvvCardPassMeta> typeAdapter(final Gson gson) {
        return new $AutoValue_VvvCardPassMeta.GsonTypeAdapter(gson);
    }
}
