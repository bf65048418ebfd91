/*
 * Writes Money as a bare JSON integer taken from getAmount() and reads it back with new
 * Money(amount). JSON null and Java null map to each other.
 */
package com.zalririx.sdk.internal.adapters.json;

import com.zalririx.sdk.api.domains.Money;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class MoneyTypeAdapter implements JsonDeserializer<Money>, JsonSerializer<Money> {

    @Override
    public Money deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null returns early because getAsInt cannot read a null element.
        if (json.isJsonNull())
            return null;

        // A JSON 250 becomes new Money(250), and serialize writes getAmount() back as 250.
        final int amount = json.getAsInt();
        return new Money(amount);
    }

    @Override
    public JsonElement serialize(final Money src, final Type typeOfSrc, final JsonSerializationContext context) {
        if (src == null)
            return context.serialize(null);

        return context.serialize(src.getAmount());
    }
}
