/*
 * Maps a CommunityId to and from a bare JSON string. Reading takes the element's text and builds
 * the id with CommunityId.create. Writing hands value() back to the Gson context, which encodes
 * it.
 */
package com.zalririx.common.adapters.json

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Custom Gson type adapter for [CommunityId].
 *
 * Ensures that [CommunityId] values are handled as simple strings.
 */
class CommunityIdAdapter :
    JsonDeserializer<CommunityId>,
    JsonSerializer<CommunityId> {
    /**
     * asString also accepts a JSON number primitive as its text, so 42 is read as "42".
     */
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext,
    ): CommunityId = CommunityId.create(jsonElement.asString)

    override fun serialize(
        src: CommunityId,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = context.serialize(src.value())
}
