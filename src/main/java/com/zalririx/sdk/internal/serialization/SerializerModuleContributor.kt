/*
 * Contract for objects that each provide one SerializersModule of serializer registrations.
 */
package com.zalririx.sdk.internal.serialization

import kotlinx.serialization.modules.SerializersModule

internal interface SerializerModuleContributor {
    val module: SerializersModule
}
