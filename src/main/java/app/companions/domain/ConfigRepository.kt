package app.companions.domain

import com.zalririx.common.domain.model.CompanionsConfiguration
import kotlinx.coroutines.flow.Flow

/**
 * The companions configuration of the current community; null where the community has none.
 */
interface ConfigRepository {
    fun observeConfig(): Flow<CompanionsConfiguration?>
}
