/*
 * Wraps the shared Json instance from JsonProviderImpl in reified helpers for decoding strings,
 * streams and JsonElements and for encoding values to strings or streams. It also builds a
 * Retrofit converter factory from the same instance. Every helper reads JsonProviderImpl.json at
 * call time, so JsonProviderImpl.init must have run first or the call throws
 * IllegalStateException.
 */
@file:JvmName("JsonFactoryExtKt")

package com.zalririx.sdk.internal.utils

import java.io.InputStream
import java.io.OutputStream

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

import retrofit2.Converter

/**
 * The factory is built from whatever Json is current when this is called, so calling it before
 * init throws.
 */
fun converterFactory(): Converter.Factory = JsonProviderImpl.json.toRetrofitConverterFactory()

internal inline fun <reified T> JsonElement.decodeToClass(): T = JsonProviderImpl.json.decodeFromJsonElement(this)

/**
 * Only a null receiver short-circuits to null; any non-null text, even an empty one, is handed to
 * the decoder.
 */
internal inline fun <reified T> String?.fromJson(): T? = this?.let { JsonProviderImpl.json.decodeFromString<T>(it) }

internal inline fun <reified T> String?.fromJson(deserializer: DeserializationStrategy<T>): T? =
    this?.let { JsonProviderImpl.json.decodeFromString(deserializer, it) }

@OptIn(ExperimentalSerializationApi::class)
internal inline fun <reified T> InputStream.fromJson(): T = JsonProviderImpl.json.decodeFromStream(this)

internal inline fun <reified T> T.toJsonDeclaredType(): String = JsonProviderImpl.json.encodeToString(this)

internal inline fun <reified T> T.toJson(): String = JsonProviderImpl.json.encodeToString(this)

internal inline fun <reified T> T.toJson(serializer: SerializationStrategy<T>): String =
    JsonProviderImpl.json.encodeToString(serializer, this)

@OptIn(ExperimentalSerializationApi::class)
internal inline fun <reified T> T.toJson(stream: OutputStream) {
    JsonProviderImpl.json.encodeToStream(this, stream)
}
