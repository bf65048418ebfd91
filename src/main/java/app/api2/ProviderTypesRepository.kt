package app.api2

import app.repository.CommunityRepository
import com.zalririx.common.domain.model.PaymentProvider
import com.zalririx.common.domain.model.PaymentProviderType
import kotlinx.coroutines.flow.first

/**
 * The payment provider types that the current community offers (the payment bottom sheet shows
 * one entry for each).
 */
class ProviderTypesRepository(private val communityRepository: CommunityRepository) {

    suspend fun loadProviderTypes(): Set<PaymentProviderType> =
        communityRepository.communityFlow().first().paymentProviders.mapTo(mutableSetOf()) { provider ->
            when (provider) {
                is PaymentProvider.Adyen -> PaymentProviderType.ADYEN
                is PaymentProvider.DataTrans -> PaymentProviderType.DATATRANS
                is PaymentProvider.MobilePay -> PaymentProviderType.MOBILEPAY
                is PaymentProvider.EvdedorPlus -> PaymentProviderType.EVDEDOR_PLUS
            }
        }
}
