/*
 * Keeps vouchers that have no validUntil or have not yet expired, whose currency matches the
 * config currency, and whose community IDs include the config's community ID; the config is the
 * community flow's first value.
 */
package promotion.domain

import app.repository.CommunityRepository
import com.zalririx.common.domain.Voucher
import com.zalririx.common.domain.model.AppConfig
import com.zalririx.sdk.api.domains.Instant
import kotlinx.coroutines.flow.first

/**
 * Filters valid vouchers
 * */
internal class VoucherValidityFilter(
    private val communitiesRepository: CommunityRepository,
) {

    /**
     * Each currency or community check calls this again, so the flow is collected anew each time.
     */
    private suspend fun loadAppConfig(): AppConfig = communitiesRepository.communityFlow().first()

    // Vouchers with no expiration date are valid
    private fun Voucher.isNotExpired(): Boolean =
        validUntil?.toLong()
            ?.let { Instant.ofEpochMilli(it).isAfter(Instant.now()) }
            ?: true

    private suspend fun Voucher.matchesCurrency(): Boolean =
        currency == loadAppConfig().currency?.value

    private suspend fun Voucher.matchesCommunity(): Boolean =
        this.validCommunityIds.contains(loadAppConfig().communityId?.value)

    suspend fun filterValid(vouchers: List<Voucher>): List<Voucher> =
        vouchers.filter {
            // The && chain short-circuits, so expired vouchers skip both config loads.
            it.isNotExpired()
                    && it.matchesCurrency()
                    && it.matchesCommunity()

        }

}
