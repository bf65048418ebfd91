/*
 * AutoValue record read and written by Gson under the listed JSON keys. It holds an id, start and
 * end Instants, a support back office and an information URL, and keeps the domain as a raw
 * string.
 */
package com.zalririx.sdk.api.domains.lab;

import android.os.Parcelable;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.AppDomain;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class FtqSolneNo implements Parcelable {
   @SerializedName("id")
   abstract public String id();

   @SerializedName("startsAt")
   abstract public Instant startsAt();

   @SerializedName("endsAt")
   abstract public Instant endsAt();

   @Deprecated
   @SerializedName("appDomain")
   abstract public String appDomain();

   @SerializedName("supportBackOffice")
   abstract public SupportBackOffice supportBackOffice();

   @SerializedName("informationUrl")
   abstract public String informationUrl();

   public static TypeAdapter<FtqSolneNo> typeAdapter(Gson gson) {
      return new $AutoValue_FtqSolneNo.GsonTypeAdapter(gson);
   }

   /**
    * Converts the deprecated raw domain string through AppDomain.Companion.of on every call; no
    * result is cached.
    */
   public AppDomain appDomain2() {
      return AppDomain.Companion.of(appDomain());
   }
}
