package com.zalririx.sdk.internal.serialization

import com.zalririx.sdk.internal.utils.InstantSerializer
import kotlinx.serialization.modules.SerializersModule
import unnamed.vj5

internal object InstantSerializerContributor : SerializerModuleContributor {
    override val module: SerializersModule = SerializersModule {
        // Properties of type vj5 marked @Contextual are encoded through InstantSerializer.
        contextual(vj5::class, InstantSerializer)
    }
}
