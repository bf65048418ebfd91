package app.featureflags3

import kotlinx.coroutines.flow.Flow

/**
 * A source of feature flag states: whether the flag under a key is on, as it changes.
 */
interface FlagProvider {
    fun observeFlagEnabled(uniqueKey: String): Flow<Boolean>
}
