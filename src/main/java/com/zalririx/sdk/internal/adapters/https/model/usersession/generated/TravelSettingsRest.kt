/*
 * Travel settings model for kotlinx.serialization, read from and written to the JSON keys mode,
 * classLevel and companionIdentifiers, with the nested Mode enum for mode.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TravelSettingsRest @OptIn(
    ExperimentalSerializationApi::class,
) constructor(
    @SerialName(value = "mode")
    @Suppress("PROPERTY_HAS_BACKING_FIELD", "ArrayInDataClass")
    val mode: Mode,
    @SerialName(value = "classLevel")
    @Contextual
    @Suppress("PROPERTY_HAS_BACKING_FIELD", "ArrayInDataClass")
    val classLevel: ClassLevelRest,
    @SerialName(value = "companionIdentifiers")
    @Suppress("PROPERTY_HAS_BACKING_FIELD", "ArrayInDataClass")
    val companionIdentifiers: Set<CompanionIdentifierRest>,
) {
        @Suppress("EXTERNAL_TYPE_EXTENDS_NON_EXTERNAL_TYPE", "NON_EXTERNAL_DECLARATION_IN_INAPPROPRIATE_FILE", "WRONG_EXTERNAL_DECLARATION")
    @Serializable
    internal enum class Mode(val value: kotlin.String) {
        @kotlinx.serialization.SerialName(value = "cico") CICO("cico"),
        @kotlinx.serialization.SerialName(value = "bibo") BIBO("bibo"),
    }
}
