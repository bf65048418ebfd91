/*
 * A PaymentProvider subtype holding a merchant id, a currency and two lists of PaymentMethodType,
 * each mapped to a JSON key by @SerializedName. typeAdapter lets Gson use the adapter nested in
 * $AutoValue_DatatransPaymentProvider.
 */
package com.zalririx.sdk.api.domains;

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class DatatransPaymentProvider extends PaymentProvider {
    @SerializedName("merchantId")
    public abstract String merchantId();

    @SerializedName("currency")
    public abstract String currency();

    @SerializedName("paymentMethodTypes")
    public abstract List<PaymentMethodType> paymentMethodTypes();

    /**
     * Kept as a separate list from paymentMethodTypes and read from its own
     * "checkinPaymentMethodTypes" key.
     */
    @SerializedName("checkinPaymentMethodTypes")
    public abstract List<PaymentMethodType> checkinPaymentMethodTypes();

    public static TypeAdapter<DatatransPaymentProvider> typeAdapter(Gson gson) {
        return new $AutoValue_DatatransPaymentProvider.GsonTypeAdapter(gson);
    }
}
