/*
 * Wraps one Identifier under the JSON key "id"; its serializer is looked up in the Json instance's
 * contextual module.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.Identifier

@Serializable
internal data class BaseCompanionIdentifierRest(
    @SerialName("id")
    val id: @Contextual Identifier
)
