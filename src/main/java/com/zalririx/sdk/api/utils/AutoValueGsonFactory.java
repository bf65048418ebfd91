/*
 * A Gson TypeAdapterFactory whose static create() returns a new
 * AutoValueGson_AutoValueGsonFactory, leaving per-type adapter lookup to the abstract create(Gson,
 * TypeToken).
 */
package com.zalririx.sdk.api.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public abstract class AutoValueGsonFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory create() {
        return new AutoValueGson_AutoValueGsonFactory();
    }

    @Override
    public abstract <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
