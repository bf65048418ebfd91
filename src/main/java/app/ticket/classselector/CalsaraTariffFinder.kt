/*
 * Finds the cached pass whose id value is "T-CH-calsara", returning null if loading fails or
 * nothing matches.
 */
package app.ticket.classselector

import app.repository.PassCache
import com.zalririx.common.domain.model.Tariff

class CalsaraTariffFinder(
    private val tariffRepository: PassCache
) {
    suspend fun findCalsaraTariff(): Tariff? {
        val tariffs = tariffRepository.loadPasses().getOrNull() ?: return null
        return tariffs.find { it.id.value == "T-CH-calsara" }
    }
}
