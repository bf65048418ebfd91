/*
 * Metadata for the generic pass variant: an id, a display name, and Boolean flags for first class,
 * second class and whether a validTo applies, each under its JSON key.
 */
package com.zalririx.sdk.api.domains.pass.generic;

import com.zalririx.sdk.api.domains.pass.PassMeta;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class GenericPassMeta implements PassMeta {
   @SerializedName("id")
   abstract public String id();

   @SerializedName("displayName")
   abstract public String displayName();

   @SerializedName("hasFirstClass")
   abstract public Boolean hasFirstClass();

   @SerializedName("hasSecondClass")
   abstract public Boolean hasSecondClass();

   @SerializedName("hasValidTo")
   abstract public Boolean hasValidTo();

   public static TypeAdapter<GenericPassMeta> typeAdapter(Gson gson) {
      return new $AutoValue_GenericPassMeta.GsonTypeAdapter(gson);
   }

   /**
    * tariffId is passed second, right after PassType.GENERIC. It is a plain String here, unlike
    * the TariffId that GenericPass and GenericPassInfo take.
    */
   public static GenericPassMeta create(
         String tariffId,
         String displayName,
         Boolean hasFirstClass,
         Boolean hasSecondClass,
         Boolean hasValidTo) {
      return new GenericPassMetaData(PassType.GENERIC, tariffId, displayName, hasFirstClass, hasSecondClass, hasValidTo);
   }
}
