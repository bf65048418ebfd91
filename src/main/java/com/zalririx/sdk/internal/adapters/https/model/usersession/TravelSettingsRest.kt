package com.zalririx.sdk.internal.adapters.https.model.usersession

import com.zalririx.sdk.api.domains.tracking.ClassLevel
import com.zalririx.sdk.api.domains.tracking.CompanionIdentifier
import com.zalririx.sdk.api.domains.tracking.TravelMode
import com.zalririx.sdk.api.domains.tracking.TravelSettings
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.BikeTravelerCompanionIdentifierRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.ClassLevelRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.CompanionIdentifierRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.DogTravelerCompanionIdentifierRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.HumanTravelerCompanionIdentifierRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.OneTimeTravelerCompanionIdentifierRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.TravelSettingsRest
import unnamed.Unreachable

/**
 * Decodes settings received from the backend. Human, bike and dog wrappers carry an id, whereas
 * the one-time wrapper carries only externalType, which becomes the OneTime value.
 */
fun TravelSettingsRest.toDomain(): TravelSettings = TravelSettings(
    classLevel = when (this.classLevel) {
        ClassLevelRest.FIRST -> ClassLevel.FIRST
        ClassLevelRest.SECOND -> ClassLevel.SECOND
    },
    mode = when (this.mode) {
        TravelSettingsRest.Mode.CICO -> TravelMode.CICO
        TravelSettingsRest.Mode.BIBO -> TravelMode.BIBO
    },
    companionIdentifiers = this.companionIdentifiers.map {
        // Because this when is an expression with no else, it must cover every subclass of the
        // sealed CompanionIdentifierRest, including Unknown. Unknown has no domain counterpart, so
        // it is routed to Unreachable.unreachable and cast to satisfy the result type.
        when(it) {
            is CompanionIdentifierRest.HumanTravelerCompanionIdentifierRestWrapper -> CompanionIdentifier.Human(it.value.id)
            is CompanionIdentifierRest.BikeTravelerCompanionIdentifierRestWrapper -> CompanionIdentifier.Bike(it.value.id)
            is CompanionIdentifierRest.DogTravelerCompanionIdentifierRestWrapper -> CompanionIdentifier.Dog(it.value.id)
            is CompanionIdentifierRest.OneTimeTravelerCompanionIdentifierRestWrapper -> CompanionIdentifier.OneTime(it.value.externalType)
            is CompanionIdentifierRest.Unknown -> Unreachable.unreachable("Unknown companion identifier") as CompanionIdentifier
        }
    }
)

/**
 * Encodes settings to send to the backend. The named arguments make the different order of mode
 * and classLevel here harmless.
 */
fun TravelSettings.toRest(): TravelSettingsRest = TravelSettingsRest(
    mode = when (this.mode) {
        TravelMode.CICO -> TravelSettingsRest.Mode.CICO
        TravelMode.BIBO -> TravelSettingsRest.Mode.BIBO
    },
    classLevel = when (this.classLevel) {
        ClassLevel.FIRST -> ClassLevelRest.FIRST
        ClassLevel.SECOND -> ClassLevelRest.SECOND
    },
    companionIdentifiers = companionIdentifiers.mapTo(LinkedHashSet<CompanionIdentifierRest>()) {
        // Each wrapper's type field is set to the constant matching its subclass, so the tag
        // always agrees with the wrapper. These four branches make the when exhaustive, so no
        // Unknown case is needed on this side.
        when (it) {
            is CompanionIdentifier.Human -> CompanionIdentifierRest.HumanTravelerCompanionIdentifierRestWrapper(
                HumanTravelerCompanionIdentifierRest(
                    id = it.id,
                    type = HumanTravelerCompanionIdentifierRest.Type.HUMAN
                )
            )

            is CompanionIdentifier.Bike -> CompanionIdentifierRest.BikeTravelerCompanionIdentifierRestWrapper(
                BikeTravelerCompanionIdentifierRest(
                    id = it.id,
                    type = BikeTravelerCompanionIdentifierRest.Type.BIKE,
                )
            )

            is CompanionIdentifier.Dog -> CompanionIdentifierRest.DogTravelerCompanionIdentifierRestWrapper(
                DogTravelerCompanionIdentifierRest(
                    id = it.id,
                    type = DogTravelerCompanionIdentifierRest.Type.DOG,
                )
            )

            is CompanionIdentifier.OneTime -> CompanionIdentifierRest.OneTimeTravelerCompanionIdentifierRestWrapper(
                OneTimeTravelerCompanionIdentifierRest(
                    externalType = it.externalType,
                    type = OneTimeTravelerCompanionIdentifierRest.Type.ONE_TIME,
                )
            )
        }
    },
)
