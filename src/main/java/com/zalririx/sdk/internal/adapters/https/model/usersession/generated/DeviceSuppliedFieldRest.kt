/*
 * Holds one field name, serialized as an object with a single "name" key.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

@kotlinx.serialization.Serializable
public data class DeviceSuppliedFieldRest(
    @kotlinx.serialization.SerialName(value = "name") public val name: kotlin.String
)
