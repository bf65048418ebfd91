/*
 * Loads tariffs by calling loadPasses on the injected PassCache.
 */
package app.companions.usecase

import app.repository.PassCache

internal class TariffLoader(private val tariffRepository: PassCache) {
    suspend fun fetchTariffs() = tariffRepository.loadPasses()
}
