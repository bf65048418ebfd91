/*
 * Converts the SDK's travellers, and the passes and zones they carry, into the common domain
 * model. mapTravellers is the public entry point: for each traveller it first builds the id,
 * mapped passes and check flag shared by every kind, then picks the domain type from the SDK
 * subtype. mapPasses works the same way for passes, mapping class level and tariff id first and
 * then the kind-specific fields, with mapZones handling zone lists. No state is held, so the
 * output depends only on the input.
 */
package app.sdk.mapping

import com.zalririx.common.domain.model.CkmNumber
import com.zalririx.common.domain.model.FareType
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.ImageId
import com.zalririx.common.domain.model.PassMetaId
import com.zalririx.common.domain.model.TariffId
import com.zalririx.common.domain.model.Traveler
import com.zalririx.common.domain.model.TravelerId
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.sdk.api.domains.pass.GenericPassInfo
import com.zalririx.sdk.api.domains.pass.HalfFarePassInfo
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.pass.CalsaRaInfo
import com.zalririx.sdk.api.domains.pass.TariffPassInfo
import com.zalririx.sdk.api.domains.pass.VvvCardPassInfo
import com.zalririx.sdk.api.domains.pass.ZonePassInfo
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.Traveler as Traveller

class TravellerMapper {

    /**
     * The two SDK class levels map one-to-one; the when has no else, so a new SDK level fails
     * compilation here.
     */
    private fun mapClassLevel(classLevel: ClassLevel) = when (classLevel) {
        ClassLevel.FIRST -> UserClassLevel.FIRST
        ClassLevel.SECOND -> UserClassLevel.SECOND
    }

    /**
     * The SDK's lowercase fare constants map one-to-one onto the uppercase domain constants,
     * covering all six.
     */
    private fun mapFareType(fareType: com.zalririx.sdk.api.services.tracking.domain.FareType) = when (fareType) {
        com.zalririx.sdk.api.services.tracking.domain.FareType.full -> FareType.FULL
        com.zalririx.sdk.api.services.tracking.domain.FareType.half -> FareType.HALF
        com.zalririx.sdk.api.services.tracking.domain.FareType.child -> FareType.CHILD
        com.zalririx.sdk.api.services.tracking.domain.FareType.youth -> FareType.YOUTH
        com.zalririx.sdk.api.services.tracking.domain.FareType.reduced -> FareType.REDUCED
        com.zalririx.sdk.api.services.tracking.domain.FareType.senior -> FareType.SENIOR
    }

    /**
     * The output keeps the input's order and size. The when has no else branch and is the lambda's
     * result, so it must cover every PassInfo subtype. Class level and tariff id are computed
     * before it because every branch passes them as its first two arguments.
     */
    private fun mapPasses(passes: List<PassInfo>): List<com.zalririx.common.domain.model.PassInfo> =
        passes.map { pass ->
            val classLevel = mapClassLevel(pass.classLevel())
            // A missing tariff id stays null instead of being wrapped.
            val tariffId = pass.tariffId()?.let { TariffId(it) }

            when (pass) {
                is VvvCardPassInfo -> {
                    val isMaximo = pass.isMaximo
                    // A VvvCardPassInfo's zones are mapped directly, while a ZonePassInfo may
                    // report no zones, in which case they stay null.
                    val zones = mapZones(pass.zones())
                    val userImageId = pass.userImageId()?.let { ImageId(it) }

                    com.zalririx.common.domain.model.PassInfo.VvvCardPassInfo(classLevel, tariffId, isMaximo, zones, userImageId)
                }

                is GenericPassInfo -> {
                    val metaId = pass.metaId()
                    val displayName = pass.displayName()

                    com.zalririx.common.domain.model.PassInfo.GenericPassInfo(classLevel, tariffId, PassMetaId(metaId), displayName)
                }

                is HalfFarePassInfo -> com.zalririx.common.domain.model.PassInfo.HalfFarePassInfo(classLevel, tariffId)
                is CalsaRaInfo -> {
                    val ckmNumber = pass.ckmNumber()

                    com.zalririx.common.domain.model.PassInfo.CalsaRaInfo(classLevel, tariffId, CkmNumber(ckmNumber))
                }

                is TariffPassInfo -> {
                    val tariffName = pass.tariffName()

                    com.zalririx.common.domain.model.PassInfo.TariffPassInfo(classLevel, tariffId, tariffName)
                }

                is ZonePassInfo -> {
                    val zoneIds = pass.zoneIds()
                    // A null zone list stays null, and zoneIds are passed on unchanged next to the
                    // mapped zones.
                    val zones = pass.zones()?.let { mapZones(it) }
                    val tariffName = pass.tariffName()

                    com.zalririx.common.domain.model.PassInfo.ZonePassInfo(classLevel, tariffId, zoneIds, zones, tariffName)
                }
            }
        }

    /**
     * Keeps only each zone's id and name, in input order.
     */
    private fun mapZones(zones: List<Zone>) =
        zones.map { com.zalririx.common.domain.model.Zone(it.id(), it.name()) }

    /**
     * Maps the SDK's [Traveller]s to the internal domain model [Traveler]s
     * @param travellers - SDK's [Traveller]s
     */
    fun mapTravellers(travellers: List<com.zalririx.sdk.api.services.tracking.domain.Traveler>): List<Traveler> =
        travellers.map {
            // The id, mapped passes and check flag are common to every traveller kind, so they are
            // built before the subtype is examined.
            val travelerId = TravelerId(it.id)
            val mappedPasses = mapPasses(it.passes)
            val requiresAdditionalCheck = it.requiresAdditionalCheck

            // Human and User carry identical fields and are mapped the same way, differing only in
            // the domain type built. Any other subtype reaches the else branch, which throws
            // IllegalStateException naming the class. That aborts mapping of the whole list rather
            // than skipping the one traveller.
            when (it) {
                is com.zalririx.sdk.api.services.tracking.domain.Traveler.Bike -> Traveler.Bike(
                    travelerId,
                    mappedPasses,
                    requiresAdditionalCheck
                )

                is Traveller.Dog -> Traveler.Dog(travelerId, mappedPasses, requiresAdditionalCheck, it.petName)
                is Traveller.Human -> {
                    val mappedClassLevel = mapClassLevel(it.classLevel)
                    // A missing date of birth stays null; a present one is wrapped as it is, with
                    // no parsing or check in this method.
                    val dateOfBirth = it.dateOfBirth?.let { date -> ISO8601Date(date) }
                    val mappedFareType = mapFareType(it.fareType)

                    Traveler.Human(
                        travelerId,
                        mappedPasses,
                        requiresAdditionalCheck,
                        mappedClassLevel,
                        dateOfBirth,
                        mappedFareType,
                        it.fareTypeDisplayName,
                        it.firstName,
                        it.lastName
                    )
                }

                is Traveller.User -> {
                    val mappedClassLevel = mapClassLevel(it.classLevel)
                    val dateOfBirth = it.dateOfBirth?.let { date -> ISO8601Date(date) }
                    val mappedFareType = mapFareType(it.fareType)

                    Traveler.User(
                        travelerId,
                        mappedPasses,
                        requiresAdditionalCheck,
                        mappedClassLevel,
                        dateOfBirth,
                        mappedFareType,
                        it.fareTypeDisplayName,
                        it.firstName,
                        it.lastName
                    )
                }
                else -> error("Unsupported traveler type: ${it::class.java.name}")
            }
        }
}
