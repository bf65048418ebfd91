/*
 * Returns the app feed item count only when either of two feature flags is on, and null when both
 * are off, so callers can tell a disabled feed from an empty one.
 */
package app.feed2

import app.featureflags.FeatureFlags
import app.featureflags3.FeatureFlagResolver
import timber.log.Timber
import kotlinx.coroutines.flow.first

class AppFeedLoader(
    private val appFeedRepository: AppFeedRepositoryContract,
    private val isFeatureFlagEnabled: FeatureFlagResolver,
) {

    suspend fun loadIfEnabled(): Int? {
        // Each first() call suspends until that flag's flow emits once and uses only that value,
        // so both flags are read even when the first is already true.
        val appFeedEnabled = isFeatureFlagEnabled
            .evaluate(FeatureFlags.instance.appFeedEnabled).first()

        val appFeedEnabledE2E = isFeatureFlagEnabled
            .evaluate(FeatureFlags.instance.appFeedEnabledE2E).first()

        val enabled = appFeedEnabled || appFeedEnabledE2E

        if (!enabled) {
            Timber.d("App feed is disabled")
            return null
        }
        // Falling back to 0 keeps null reserved for the disabled case.
        return appFeedRepository.fetchFeedItemsCount().getOrDefault(0)
    }
}
