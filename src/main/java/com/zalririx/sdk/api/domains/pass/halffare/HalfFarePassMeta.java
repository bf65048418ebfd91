/*
 * Half-fare PassMeta with no properties of its own. create builds HalfFarePassMetaData with
 * HALF_FARE as its sole argument, so it takes no input from callers.
 */
package com.zalririx.sdk.api.domains.pass.halffare;

import com.zalririx.sdk.api.domains.pass.PassMeta;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The {@link HalfFarePassMeta} class is an empty class.
 */
@AutoValue
public abstract class HalfFarePassMeta implements PassMeta {
   public static TypeAdapter<HalfFarePassMeta> typeAdapter(Gson gson) {
      return new $AutoValue_HalfFarePassMeta.GsonTypeAdapter(gson);
   }

   public static HalfFarePassMeta create() {
      return new HalfFarePassMetaData(PassType.HALF_FARE);
   }
}
