package app.legaldocument2

import timber.log.Timber
import app.repository.CommunityRepository
import app.repository.SyncRepository
import com.zalririx.common.domain.model.LegalDocumentType
import kotlinx.coroutines.flow.first

class WrwRequirementChecker(
    private val communitiesRepository: CommunityRepository,
    private val infoRepository: SyncRepository,
) {

    /**
     * Returns whether WRW is required at the time we are calling this function.
     */
    suspend fun isWrwRequired(): Boolean {
        // Reads one snapshot of the current community; later emissions are ignored.
        val community = communitiesRepository.communityFlow().first()
        if (!community.hasPaymentProvider)
            return false // If no payment, no WRW
        // A failed sync counts as not required, so WRW is never demanded on errors.
        val info = infoRepository.sync().getOrElse {
            Timber.e(it, "Unable to get info in order to know if WRW is required")
            return false
        }
        return info.legalDocuments.any { it.type == LegalDocumentType.WRW }
    }

}
