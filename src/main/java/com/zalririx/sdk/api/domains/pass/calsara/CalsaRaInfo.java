package com.zalririx.sdk.api.domains.pass.calsara;

import com.zalririx.sdk.api.domains.pass.PassInfo;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike CalsaRa, carries no travelcards. ckmNumber is the only property added to PassInfo.
 */
@AutoValue
public abstract class CalsaRaInfo implements PassInfo {
   @SerializedName("ckmNumber")
   abstract public CkmNumber ckmNumber();

   public static TypeAdapter<CalsaRaInfo> typeAdapter(Gson gson) {
      return new $AutoValue_CalsaRaInfo.GsonTypeAdapter(gson);
   }
}
