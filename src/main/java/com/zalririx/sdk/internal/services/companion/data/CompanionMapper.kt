/*
 * Translates between REST models and domain companion types in both directions. Responses become
 * Companion values, and drafts become create or update request bodies. Each direction branches on
 * the Human, Dog or Bike subtype in a when expression, and pass lists are handed to
 * PassRestMapper. The two request directions differ: update bodies carry the id supplied by the
 * caller while create bodies have none, and create turns absent human names into empty strings
 * where update keeps them null.
 */
package com.zalririx.sdk.internal.services.companion.data

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import com.zalririx.sdk.internal.services.user.PassRestMapper

internal class CompanionMapper {

    /**
     * Throws IllegalArgumentException for UnknownType, so a server response of a type this mapper
     * does not model fails here unless the caller catches it or filters it out first; the message
     * names the class, as in "Cannot map UnknownType".
     */
    fun toCompanion(rest: CompanionRest): Companion =
        when (rest) {
            is CompanionRest.Human -> Companion.Human(
                id = rest.id,
                displayName = rest.displayName,
                firstName = rest.firstName,
                lastName = rest.lastName,
                dateOfBirth = rest.dateOfBirth,
                passes = PassRestMapper.toDomainPasses(rest.passes)
            )
            is CompanionRest.Dog -> Companion.Dog(
                id = rest.id,
                displayName = rest.displayName,
                passes = PassRestMapper.toDomainPasses(rest.passes)
            )
            is CompanionRest.Bike -> Companion.Bike(
                id = rest.id,
                displayName = rest.displayName,
                passes = PassRestMapper.toDomainPasses(rest.passes)
            )
            is CompanionRest.UnknownType -> throw IllegalArgumentException(
                "Cannot map " + CompanionRest.UnknownType::class.java.simpleName
            )
        }

    fun toCreateRest(draft: CompanionDraft): CreateCompanionRest {
        return when (draft) {
            is CompanionDraft.Human -> toCreateHuman(draft)
            is CompanionDraft.Dog -> toCreateDog(draft)
            is CompanionDraft.Bike -> toCreateBike(draft)
        }
    }

    fun toUpdateRest(id: String, draft: CompanionDraft): UpdateCompanionRest {
        return when (draft) {
            is CompanionDraft.Human -> toUpdateHuman(draft, id)
            is CompanionDraft.Dog -> toUpdateDog(draft, id)
            is CompanionDraft.Bike -> toUpdateBike(draft, id)
        }
    }

    /**
     * A null firstName or lastName becomes an empty string here, while dateOfBirth passes through
     * unchanged.
     */
    private fun toCreateHuman(human: CompanionDraft.Human): CreateCompanionRest.Human =
        CreateCompanionRest.Human(
            firstName = human.firstName.orEmpty(),
            lastName = human.lastName.orEmpty(),
            dateOfBirth = human.dateOfBirth
        )

    private fun toCreateDog(dog: CompanionDraft.Dog): CreateCompanionRest.Dog =
        CreateCompanionRest.Dog(
            displayName = dog.displayName
        )

    private fun toCreateBike(bike: CompanionDraft.Bike): CreateCompanionRest.Bike =
        CreateCompanionRest.Bike(
            displayName = bike.displayName
        )

    /**
     * Unlike create, null names are sent as null rather than emptied, and the id comes from the
     * caller because the draft has none.
     */
    private fun toUpdateHuman(human: CompanionDraft.Human, id: String): UpdateCompanionRest.Human =
        UpdateCompanionRest.Human(
            id = id,
            firstName = human.firstName,
            lastName = human.lastName,
            dateOfBirth = human.dateOfBirth
        )

    private fun toUpdateDog(dog: CompanionDraft.Dog, id: String): UpdateCompanionRest.Dog =
        UpdateCompanionRest.Dog(
            id = id,
            displayName = dog.displayName
        )

    private fun toUpdateBike(bike: CompanionDraft.Bike, id: String): UpdateCompanionRest.Bike =
        UpdateCompanionRest.Bike(
            id = id,
            displayName = bike.displayName
        )
}
