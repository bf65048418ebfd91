/*
 * PassInfo for the generic variant, carrying a display name and a metaId under matching JSON keys.
 * create passes null first, then GENERIC, the class level and the unwrapped tariff id. In
 * GenericPass the tariff id comes before the type instead.
 */
package com.zalririx.sdk.api.domains.pass.generic;

import com.zalririx.sdk.api.domains.pass.PassInfo;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.pass.tariff.TariffId;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class GenericPassInfo implements PassInfo {
   @SerializedName("displayName")
   abstract public String displayName();

   @SerializedName("metaId")
   abstract public String metaId();

   public static TypeAdapter<GenericPassInfo> typeAdapter(Gson gson) {
      return new $AutoValue_GenericPassInfo.GsonTypeAdapter(gson);
   }

   public static GenericPassInfo create(
         TariffId tariffId,
         ClassLevel classLevel,
         String displayName,
         String metaId) {

      // tariffId must be non-null, because value() is read before construction.
      return new GenericPassInfoData(
            null,
            PassType.GENERIC,
            classLevel,
            tariffId.value(),
            displayName,
            metaId);
   }
}
