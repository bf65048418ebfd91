/*
 * A PaymentMethod value whose type() returns PaymentMethodType.UNKNOWN; typeAdapter hands Gson the
 * nested GsonTypeAdapter of $AutoValue_UnimplementedPaymentMethod to read and write it.
 */
package com.zalririx.sdk.api.domains.user.payment;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UnimplementedPaymentMethod implements PaymentMethod {
    public static TypeAdapter<UnimplementedPaymentMethod> typeAdapter(Gson gson) {
        return new $AutoValue_UnimplementedPaymentMethod.GsonTypeAdapter(gson);
    }

    @Override
    public PaymentMethodType type() {
        return PaymentMethodType.UNKNOWN;
    }
}
