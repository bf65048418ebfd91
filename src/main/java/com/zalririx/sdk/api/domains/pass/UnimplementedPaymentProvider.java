/*
 * Catch-all payment provider whose only behaviour is its fixed type. A Gson instance obtains its
 * reader and writer through typeAdapter.
 */
package com.zalririx.sdk.api.domains.pass;

import com.zalririx.sdk.api.domains.PaymentProvider;
import com.zalririx.sdk.api.domains.PaymentProviderType;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * {@link PaymentProvider} without a dedicated implementation; its type is always {@link PaymentProviderType#UNKNOWN}.
 */
@AutoValue
public abstract class UnimplementedPaymentProvider extends PaymentProvider {
   public static TypeAdapter<UnimplementedPaymentProvider> typeAdapter(Gson gson) {
      return new $AutoValue_UnimplementedPaymentProvider.GsonTypeAdapter(gson);
   }

   /**
    * This concrete override keeps AutoValue from treating type() as a stored property, so JSON
    * input never sets it.
    */
   @Override
   public PaymentProviderType type() {
      return PaymentProviderType.UNKNOWN;
   }
}
