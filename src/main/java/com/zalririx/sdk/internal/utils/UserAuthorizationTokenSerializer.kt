/*
 * Writes a UserAuthorizationToken as the bare string from value() and rebuilds it through create.
 * The token therefore appears on the wire as a plain string, not an object.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UserAuthorizationTokenSerializer : KSerializer<UserAuthorizationToken> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UserAuthorizationToken", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: UserAuthorizationToken) = encoder.encodeString(value.value())
    override fun deserialize(decoder: Decoder): UserAuthorizationToken =
            UserAuthorizationToken.create(decoder.decodeString())
}
