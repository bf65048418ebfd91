/*
 * Abstract base for a support back office: type() tells the kind, and ZENDESK (JSON "zendesk") is
 * its one constant.
 */
package com.zalririx.sdk.api.domains.lab;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class SupportBackOffice implements Parcelable {
   public enum Type {
      @SerializedName("zendesk") ZENDESK
   }

   @SerializedName("type")
   abstract public Type type();
}
