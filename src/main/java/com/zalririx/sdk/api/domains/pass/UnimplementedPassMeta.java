package com.zalririx.sdk.api.domains.pass;

import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * {@link PassMeta} without a dedicated implementation; its type is always {@link PassType#UNKNOWN}.
 */
@AutoValue
public abstract class UnimplementedPassMeta implements PassMeta {
   public static TypeAdapter<UnimplementedPassMeta> typeAdapter(Gson gson) {
      return new $AutoValue_UnimplementedPassMeta.GsonTypeAdapter(gson);
   }

   /**
    * Always UNKNOWN, whatever the serialized data held, so callers can spot pass meta that has no
    * dedicated class.
    */
   @Override
   public PassType type() {
      return PassType.UNKNOWN;
   }
}
