/*
 * Emits the companions configuration of each community from the community repository's flow,
 * passing along null when a community has none.
 */
package app.companions.data

import app.companions.domain.ConfigRepository
import app.repository.CommunityRepository
import com.zalririx.common.domain.model.CompanionsConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CompanionsConfigRepository(
    private val communitiesRepository: CommunityRepository,
) : ConfigRepository {
    override fun observeConfig(): Flow<CompanionsConfiguration?> = communitiesRepository.communityFlow()
        .map { it.companionsConfiguration }
}
