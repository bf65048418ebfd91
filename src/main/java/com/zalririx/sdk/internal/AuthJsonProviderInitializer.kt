/*
 * start registers the network and Instant serializer contributors with JsonProviderImpl, the same
 * object that AuthModule.jsonProvider hands out.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.serialization.InstantSerializerContributor
import com.zalririx.sdk.internal.serialization.NetworkSerializersContributor
import com.zalririx.sdk.internal.utils.JsonProviderImpl

object AuthJsonProviderInitializer {

    fun start() {
        JsonProviderImpl.init(
            listOf(
            NetworkSerializersContributor,
            InstantSerializerContributor
        ))
    }
}
