/*
 * Encodes a UserAuthorizationToken as a single string, writing the result of value(). It decodes
 * by passing the string to UserAuthorizationToken.create.
 */
package com.zalririx.sdk.internal.serialization

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UserAuthorizationTokenSerializer : KSerializer<UserAuthorizationToken> {
    /**
     * The serial name is the simple class name, computed once when the object is initialised.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(UserAuthorizationToken::class.java.simpleName, PrimitiveKind.STRING)

    /**
     * Validation of the string, and any failure, is left to create.
     */
    override fun deserialize(decoder: Decoder): UserAuthorizationToken = UserAuthorizationToken.create(decoder.decodeString())
    override fun serialize(
        encoder: Encoder,
        value: UserAuthorizationToken,
    ) = encoder.encodeString(value.value())
}
