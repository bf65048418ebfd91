package com.zalririx.sdk.api.domains.pass;

import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * {@link PassInfo} without a dedicated implementation; its type is always {@link PassType#UNKNOWN}.
 */
@AutoValue
public abstract class UnimplementedPassInfo implements PassInfo {
   public static TypeAdapter<UnimplementedPassInfo> typeAdapter(Gson gson) {
      return new $AutoValue_UnimplementedPassInfo.GsonTypeAdapter(gson);
   }

   /**
    * Always UNKNOWN, whatever the serialized data held, so callers can spot pass info that has no
    * dedicated class.
    */
   @Override
   public PassType type() {
      return PassType.UNKNOWN;
   }
}
