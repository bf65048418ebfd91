/*
 * Builds a traveller's settings by running three repository loads in turn (payment method,
 * tariffs, then pass holders) and mapping their results to UI models. These go, with the user
 * details and the community class rules, to TravellerSettingsMapper.buildSettings. Each load
 * unwraps its Result with getOrThrow, so the first failure stops the rest and becomes the failed
 * Result of loadTravellerSettings. The class keeps no mutable state between calls.
 */
package app.flags2

import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber
import app.pass.mapper.PassHolderMapper
import app.pass.mapper.PassUiModelMapper
import app.pass.mapper.TariffUiMapper
import app.repository.PassCache
import app.repository.PassRepository
import app.repository.PaymentRepository
import app.travel.settings.TravellerSettingsMapper
import com.zalririx.common.domain.model.ClassLevelRequirement
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.Tariff
import com.zalririx.common.domain.model.UserDetails
import com.zalririx.pass.ui.model.PassHolderUiModel

internal abstract class TravellerSettingsLoader(
    private val passRepository: PassRepository,
    private val tariffRepository: PassCache,
    private val paymentProfilesRepository: PaymentRepository,
    private val mapper: TariffUiMapper,
    private val passHolderDomainMapper: PassHolderMapper,
    private val passUiModelMapper: PassUiModelMapper,
    private val travellerSettingsUiMapper: TravellerSettingsMapper
) {
    /**
     * Any exception from the loads except cancellation, including those rethrown by getOrThrow, comes
     * back as a failed Result instead of propagating.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun loadTravellerSettings(
        details: UserDetails,
        communityClassLevel: ClassLevelRequirement,
        showClassLevel: Boolean
    ) = runCatching {
        val userClassLevel = details.defaultClassLevel

        Timber.d("Get new traveller settings, user details: $details")
        Timber.d("Community config classLevel: $communityClassLevel, showClassLevel: $showClassLevel")

        // The loads run one after another, so if the payment load throws, tariffs and pass holders
        // are never requested.
        val defaultPaymentMethod = loadPasses()
        val tariffs = loadTariffs()
        val passHolders = loadPassHolders(details)

        travellerSettingsUiMapper.buildSettings(
            activePaymentProfile = defaultPaymentMethod,
            classLevelRequirement = communityClassLevel,
            userClass = userClassLevel,
            isAmendable = showClassLevel,
            tariffs = tariffs,
            passes = passHolders,
            userName = details.firstName
        )
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Yields an empty string when getDefaultPaymentMethod succeeds with exactly one entry. Any
     * other size, zero included, calls clearPaymentMethods and yields the name mapped from its
     * result. A failed Result from either call throws through getOrThrow.
     */
    private suspend fun loadPasses() =
        if (paymentProfilesRepository.getDefaultPaymentMethod().getOrThrow().size == 1) {
            ""
        } else {
            paymentProfilesRepository.clearPaymentMethods()
                .map { it.name }
                .getOrThrow()
        }

    /**
     * Turns the user details into a pass holder through passHolderDomainMapper, passes it to
     * setPassActive with true, and maps each returned item to a UI model.
     */
    private suspend fun loadPassHolders(details: UserDetails) =
        passRepository.setPassActive(true, PassHolderUiModel.User(details).toPassHolder())
            .getOrThrow()
            .map { it.toUiModel() }

    /**
     * Tariffs come from the cache's loadPasses, and each one is mapped through TariffUiMapper.
     */
    private suspend fun loadTariffs() =
        tariffRepository.loadPasses().getOrThrow().map { it.toUiModel() }

    private fun PassHolderUiModel.User.toPassHolder() = passHolderDomainMapper.toPassHolder(this)
    private fun Pass.toUiModel() = passUiModelMapper.toUiModel(this)
    private fun Tariff.toUiModel() = mapper.toUiModel(this)
}
