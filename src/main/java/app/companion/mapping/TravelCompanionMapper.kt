/*
 * Turns SDK companion records into domain TravelCompanion values, choosing the bike, dog or human
 * builder by subtype. Each builder wraps the id in CompanionId and converts every pass through the
 * injected PassMapper. Only the human builder catches errors: a missing first or last name, or a
 * date the injected formatter rejects, is logged and rethrown as ConversionException. Because
 * toTravelCompanions maps eagerly, one bad human record makes the whole call throw, with no
 * partial list.
 */
package app.companion.mapping

import app.error2.ApiError
import app.errors2.ConversionException
import app.pass2.PassMapper
import app.dateutil.IsoDateFormatter
import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.companions.domain.model.TravelCompanion
import com.zalririx.sdk.api.domains.companion.Companion as SdkCompanion
import timber.log.Timber
import java.text.ParseException

/**
 * Maps SDK companions ([SdkCompanion]) to [TravelCompanion]
 */
class TravelCompanionMapper(private val passDataDomainMapper: PassMapper, private val isoMapper: IsoDateFormatter) {

    /**
     * Bike and dog builders pass displayName through unchanged and catch nothing.
     */
    private fun toBikeCompanion(bike: SdkCompanion.Bike): TravelCompanion.BikeCompanion = TravelCompanion.BikeCompanion(
        CompanionId(bike.id),
        bike.displayName,
        bike.passes.map { passDataDomainMapper.toDomainPass(it) }
    )

    private fun toDogCompanion(dog: SdkCompanion.Dog): TravelCompanion.DogCompanion = TravelCompanion.DogCompanion(
        CompanionId(dog.id),
        dog.displayName,
        dog.passes.map { passDataDomainMapper.toDomainPass(it) }
    )

    /**
     * Any IllegalArgumentException raised in the block, including from requireNotNull on the
     * names, is caught below, as is a ParseException from date normalization.
     */
    private fun toHumanCompanion(human: SdkCompanion.Human): TravelCompanion.HumanCompanion =
        try {
            TravelCompanion.HumanCompanion(
                CompanionId(human.id),
                human.displayName,
                human.passes.map { passDataDomainMapper.toDomainPass(it) },
                requireNotNull(human.firstName),
                requireNotNull(human.lastName),
                human.dateOfBirth?.let {
                    // The raw date is normalized before ISO8601Date wraps it; a null
                    // dateOfBirth stays null.
                    isoMapper.normalizeIsoDate(it.value)
                }?.let {
                    ISO8601Date(it)
                }
            )
        } catch (ill: IllegalArgumentException) {
            Timber.e(ill, "toHumanCompanion IllegalArgumentException")
            // The caught exception is only logged; the thrown ConversionException carries a new
            // ApiError and not the cause.
            throw ConversionException(ApiError())
        } catch (pe: ParseException) {
            Timber.e(pe, "toHumanCompanion ParseException")
            throw ConversionException(ApiError())
        }

    /**
     * Dispatch on the SDK subtype; the when has no else, so every subtype needs its own branch.
     */
    fun toTravelCompanion(data: SdkCompanion): TravelCompanion = when (data) {
        is SdkCompanion.Human -> toHumanCompanion(data)
        is SdkCompanion.Dog -> toDogCompanion(data)
        is SdkCompanion.Bike -> toBikeCompanion(data)
    }

    /**
     * Elements are converted in order, and the first ConversionException stops the whole mapping.
     */
    fun toTravelCompanions(data: Iterable<SdkCompanion>): List<TravelCompanion> = data.map {
        toTravelCompanion(it)
    }
}
