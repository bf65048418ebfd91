/*
 * AutoValue subclass adding a dispatchKey read from JSON "dispatchKey". Because type() is not
 * overridden, AutoValue treats it as a stored property read from JSON "type".
 */
package com.zalririx.sdk.api.domains.lab;

import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class ZendeskSupportBackOffice extends SupportBackOffice {
   @SerializedName("dispatchKey")
   abstract public String dispatchKey();

   public static TypeAdapter<ZendeskSupportBackOffice> typeAdapter(Gson gson) {
      return new $AutoValue_ZendeskSupportBackOffice.GsonTypeAdapter(gson);
   }
}
