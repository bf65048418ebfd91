/*
 * Supplies a concrete TravellerSettingsLoader that adds no behaviour of its own and forwards each
 * repository and mapper in the order the base constructor declares them.
 */
package app.flags2

import app.pass.mapper.PassHolderMapper
import app.pass.mapper.PassUiModelMapper
import app.pass.mapper.TariffUiMapper
import app.repository.PassCache
import app.repository.PassRepository
import app.repository.PaymentRepository
import app.travel.settings.TravellerSettingsMapper

/**
 * The parameters are plain, not properties, so the instances are held only in the base class's
 * private fields.
 */
internal class TravellerSettingsLoaderImpl(
    passRepository: PassRepository,
    tariffRepository: PassCache,
    paymentProfilesRepository: PaymentRepository,
    mapper: TariffUiMapper,
    passHolderDomainMapper: PassHolderMapper,
    passUiModelMapper: PassUiModelMapper,
    travellerSettingsUiMapper: TravellerSettingsMapper
) : TravellerSettingsLoader(
    passRepository,
    tariffRepository,
    paymentProfilesRepository,
    mapper,
    passHolderDomainMapper,
    passUiModelMapper,
    travellerSettingsUiMapper,
)
