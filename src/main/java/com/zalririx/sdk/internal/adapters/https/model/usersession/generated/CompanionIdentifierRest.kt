/*
 * Models a companion identifier as one of four value-class wrappers around payload types, or an
 * Unknown fallback. Its JSON form is handled entirely by CompanionIdentifierRestSerializer, which
 * picks the variant from a "type" discriminator.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.KSerializer

@kotlinx.serialization.Serializable(with = CompanionIdentifierRestSerializer::class)
sealed interface CompanionIdentifierRest {
    companion object {
        fun serializer(): KSerializer<CompanionIdentifierRest> = CompanionIdentifierRestSerializer
    }

    @kotlin.jvm.JvmInline
    value class OneTimeTravelerCompanionIdentifierRestWrapper(val value: OneTimeTravelerCompanionIdentifierRest) : CompanionIdentifierRest

    @kotlin.jvm.JvmInline
    value class HumanTravelerCompanionIdentifierRestWrapper(val value: HumanTravelerCompanionIdentifierRest) : CompanionIdentifierRest

    @kotlin.jvm.JvmInline
    value class BikeTravelerCompanionIdentifierRestWrapper(val value: BikeTravelerCompanionIdentifierRest) : CompanionIdentifierRest

    @kotlin.jvm.JvmInline
    value class DogTravelerCompanionIdentifierRestWrapper(val value: DogTravelerCompanionIdentifierRest) : CompanionIdentifierRest

    /**
     * Produced when decoding meets an unrecognized discriminator; it carries no data and cannot be
     * serialized back.
     */
    object Unknown : CompanionIdentifierRest
}
