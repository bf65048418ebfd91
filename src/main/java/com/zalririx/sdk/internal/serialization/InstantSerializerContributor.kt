package com.zalririx.sdk.internal.serialization

import com.zalririx.sdk.internal.utils.InstantSerializer
import kotlinx.serialization.modules.SerializersModule
import com.zalririx.sdk.api.domains.Instant

internal object InstantSerializerContributor : SerializerModuleContributor {
    override val module: SerializersModule = SerializersModule {
        // Properties of type Instant marked @Contextual are encoded through InstantSerializer.
        contextual(Instant::class, InstantSerializer)
    }
}
