package app.featureflags3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow

/**
 * The remote configuration that the anonymous phased-release flags are read from.
 */
interface RemoteConfigRepository {
    val remoteConfigFlow: Flow<FirebaseRemoteConfig>
}
