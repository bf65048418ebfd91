/*
 * Turns a feature flag's audience into a stream of on/off values. Fixed audiences emit a single
 * value, and phased releases observe a flag provider by the flag's key. Development builds see
 * every audience except Nobody as enabled without asking any provider.
 */
package app.featureflags3

import app.featureflags.BuildConfiguration
import com.zalririx.common.featureflags.domain.model.FeatureFlagAudience
import com.zalririx.common.featureflags.domain.model.FeatureFlagConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf

class FeatureFlagResolver(
    private val featureFlagRemoteService: FlagProvider,
    private val clientOptionsService: FlagProvider,
    buildConfiguration: BuildConfiguration,
) {
    private val isDevelopmentBuild = buildConfiguration.isDevelopmentBuild
    private val isE2eBuild = buildConfiguration.isE2eBuild

    /**
     * distinctUntilChanged drops repeated values, so collectors see only real changes from a
     * provider's stream.
     */
    fun evaluate(config: FeatureFlagConfig): Flow<Boolean> {
        return when (config.audience) {
            FeatureFlagAudience.Nobody -> flowOf(false)
            FeatureFlagAudience.Development -> flowOf(isDevelopmentBuild)
            FeatureFlagAudience.E2E -> if (isDevelopmentBuild) flowOf(true) else flowOf(isE2eBuild)
            // Supervised releases read clientOptionsService and anonymous ones read
            // featureFlagRemoteService. Both have the same type, so their constructor order
            // decides which is used.
            FeatureFlagAudience.SupervisedPhasedRelease ->
                if (isDevelopmentBuild) flowOf(true) else clientOptionsService.observeFlagEnabled(config.uniqueKey.key)
            FeatureFlagAudience.AnonymousPhasedRelease ->
                if (isDevelopmentBuild) flowOf(true) else featureFlagRemoteService.observeFlagEnabled(config.uniqueKey.key)
        }.distinctUntilChanged()
    }

}
