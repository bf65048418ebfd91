/*
 * Sets up the shared FirebaseRemoteConfig instance once, when the repository is constructed, and
 * exposes it to flag providers as a flow. Debug builds get a zero minimum fetch interval. Every
 * build registers XML defaults and activates the config.
 */
package app.featureflags2

import app.featureflags.BuildConfiguration
import app.featureflags3.RemoteConfigRepository
import com.zalririx.common.featureflags.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class FirebaseRemoteConfigRepository(
    private val buildConfiguration: BuildConfiguration
) : RemoteConfigRepository {

    private var remoteConfig: FirebaseRemoteConfig = createRemoteConfig()

    /**
     * Each read builds a new single-value flow around the current instance, so a collector gets
     * one snapshot and then completes.
     */
    override val remoteConfigFlow: Flow<FirebaseRemoteConfig>
        get() = flowOf(remoteConfig)

    private fun activateRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        remoteConfig.activate()
    }
    @Suppress("MagicNumber")
    private fun createRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
            // A minimum fetch interval of 0 lets debug builds fetch new values on every request,
            // without waiting for the cache to expire.
            if (buildConfiguration.isDebug()) {
                val configSettings2 = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build()
                setConfigSettingsAsync(configSettings2)
            }
            setDefaultsAsync(R.xml.remote_config_defaults)
            activateRemoteConfig(this)
            this@FirebaseRemoteConfigRepository.remoteConfig = this
        }
        return remoteConfig
    }
}
