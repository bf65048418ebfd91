/*
 * PassInfo for the half-fare variant that adds nothing to PassInfo. Only its generated Gson
 * adapter is defined here.
 */
package com.zalririx.sdk.api.domains.pass.halffare;

import com.zalririx.sdk.api.domains.pass.PassInfo;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * The {@link HalfFarePassInfo} class is an empty class.
 */
@AutoValue
public abstract class HalfFarePassInfo implements PassInfo {
   public static TypeAdapter<HalfFarePassInfo> typeAdapter(Gson gson) {
      return new $AutoValue_HalfFarePassInfo.GsonTypeAdapter(gson);
   }
}
