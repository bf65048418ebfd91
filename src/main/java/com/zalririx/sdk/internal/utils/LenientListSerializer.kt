/*
 * Decodes a JSON array into a list and drops any element whose decoding throws
 * UnknownTypeException. Other elements are kept in their original order. Encoding writes the whole
 * list through the ordinary list serializer, and that serializer's descriptor is reused as well.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

internal class LenientListSerializer<T : Any>(private val elementSerializer: KSerializer<T>) :
    KSerializer<List<T>> {

    private val listSerializer: KSerializer<List<T>> = ListSerializer(elementSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<T> {
        // The cast ties this serializer to the Json format; any other decoder throws
        // ClassCastException here.
        val jsonDecoder = decoder as JsonDecoder
        // A value that is not a JSON array throws here, before any element is read.
        val jsonArray: JsonArray = jsonDecoder.decodeJsonElement().jsonArray

        val list = mutableListOf<T>()
        for (element in jsonArray) {
            // Elements of an unknown type are skipped
            val item = try {
                jsonDecoder.json.decodeFromJsonElement(elementSerializer, element)
            } catch (e: UnknownTypeException) {
                null
            }
            if (item != null) {
                list.add(item)
            }
        }
        return list
    }

    override fun serialize(encoder: Encoder, value: List<T>) {
        // Every element is written unchanged, so serializing can output entries that deserializing
        // would later skip.
        listSerializer.serialize(encoder, value)
    }
}
