/*
 * Registers UUIDSerializer and URLSerializer as contextual serializers so that @Contextual UUID
 * and URL properties are encoded as strings.
 */
package com.zalririx.sdk.internal.serialization

import kotlinx.serialization.modules.SerializersModule
import java.net.URL
import java.util.UUID

internal object NetworkSerializersContributor : SerializerModuleContributor {
    override val module: SerializersModule = SerializersModule {
        contextual(UUID::class, UUIDSerializer)
        contextual(URL::class, URLSerializer)
    }
}
