/*
 * Dispatches PaymentMethod JSON to one of ten concrete payment method classes. It reads the "type"
 * member first, then deserializes the full object through the context as the chosen class. A type
 * value that cannot be mapped becomes UNKNOWN. Any constant without a case, UNKNOWN included,
 * yields UnimplementedPaymentMethod. Serialization hands the value straight back to the context.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.user.payment.AmericanExpressPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.ByjunoPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.EasyPayPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.MasterCardPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.PayPalPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType;
import com.zalririx.sdk.api.domains.user.payment.PostFinancePaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.RekaPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.SepaLastschriftPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.TwintPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.UnimplementedPaymentMethod;
import com.zalririx.sdk.api.domains.user.payment.VisaPaymentMethod;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PaymentMethodTypeAdapter implements JsonDeserializer<PaymentMethod>, JsonSerializer<PaymentMethod> {

    @Override
    public PaymentMethod deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The element must be a JSON object. Only "type" is read here because the whole object is
        // passed on below. A missing "type" stops parsing with JsonParseException instead of
        // falling back.
        final JsonElement typeJsonObject = json.getAsJsonObject().get("type");
        if (typeJsonObject == null)
            throw new JsonParseException("'type' not found in Transaction JSON");

        // The type is read through the context, so any adapter registered for PaymentMethodType
        // applies. A null result becomes UNKNOWN, which also keeps the switch from throwing on
        // null.
        PaymentMethodType type = context.deserialize(typeJsonObject, PaymentMethodType.class);
        if (type == null)
            type = PaymentMethodType.UNKNOWN;

        switch (type) {
            // A new PaymentMethodType constant also needs a case here, or its values parse as
            // UnimplementedPaymentMethod.
            case VISA:
                return context.deserialize(json, VisaPaymentMethod.class);
            case MASTER_CARD:
                return context.deserialize(json, MasterCardPaymentMethod.class);
            case EASY_PAY:
                return context.deserialize(json, EasyPayPaymentMethod.class);
            case POST_FINANCE:
                return context.deserialize(json, PostFinancePaymentMethod.class);
            case BYJUNO:
                return context.deserialize(json, ByjunoPaymentMethod.class);
            case AMEX:
                return context.deserialize(json, AmericanExpressPaymentMethod.class);
            case PAYPAL:
                return context.deserialize(json, PayPalPaymentMethod.class);
            case TWINT:
                return context.deserialize(json, TwintPaymentMethod.class);
            case REKA:
                return context.deserialize(json, RekaPaymentMethod.class);
            case SEPA_LASTSCHRIFT:
                return context.deserialize(json, SepaLastschriftPaymentMethod.class);
            // UNKNOWN and any unlisted constant land here, so a payload holding an unsupported
            // method still parses instead of failing.
            default:
                return context.deserialize(json, UnimplementedPaymentMethod.class);

        }
    }

    @Override
    public JsonElement serialize(PaymentMethod src, Type typeOfSrc, JsonSerializationContext context) {
        // Without an explicit type, the context uses the runtime class of src, such as
        // VisaPaymentMethod, to build the written form.
        return context.serialize(src);
    }
}
