/*
 * Parcelable base type for payment providers, exposing the provider kind that Gson reads from the
 * "type" key.
 */
package com.zalririx.sdk.api.domains;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class PaymentProvider implements Parcelable {
    @SerializedName("type")
    public abstract PaymentProviderType type();
}
