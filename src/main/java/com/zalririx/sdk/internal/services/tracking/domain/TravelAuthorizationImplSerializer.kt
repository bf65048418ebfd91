/*
 * Bridges TravelAuthorizationImpl and its stored form: writing unwraps restV3, and reading wraps
 * whichever V3 value it obtains.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.internal.services.tracking.domain.legacy.TravelAuthorizationRestV2
import com.zalririx.sdk.internal.services.tracking.domain.legacy.migrateToV3
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

/**
 * Writes a travel authorization in its V3 form. Reading takes the V3 form and falls back to the V2
 * form, which is migrated to V3.
 */
internal object TravelAuthorizationImplSerializer : KSerializer<TravelAuthorizationImpl> {
    /**
     * The descriptor is the V3 one, so any format that inspects it sees the V3 shape, even when
     * the input is V2.
     */
    override val descriptor: SerialDescriptor = TravelAuthorizationRestV3.serializer().descriptor

    override fun serialize(encoder: Encoder, value: TravelAuthorizationImpl) {
        encoder.encodeSerializableValue(TravelAuthorizationRestV3.serializer(), value.restV3)
    }

    override fun deserialize(decoder: Decoder): TravelAuthorizationImpl {
        // A non-JSON decoder has no element to retry with, so it reads V3 only, and any failure
        // propagates.
        val jsonDecoder = decoder as? JsonDecoder
            ?: return TravelAuthorizationImpl(decoder.decodeSerializableValue(TravelAuthorizationRestV3.serializer()))
        // The element is read once and kept so that the V2 attempt can decode the same input after
        // V3 fails.
        val element = jsonDecoder.decodeJsonElement()
        val restV3 = try {
            jsonDecoder.json.decodeFromJsonElement(TravelAuthorizationRestV3.serializer(), element)
        } catch (e: SerializationException) {
            // Only a SerializationException leads to the V2 attempt; if V2 decoding also fails,
            // its exception reaches the caller.
            jsonDecoder.json.decodeFromJsonElement(TravelAuthorizationRestV2.serializer(), element).migrateToV3()
        }
        return TravelAuthorizationImpl(restV3)
    }
}
