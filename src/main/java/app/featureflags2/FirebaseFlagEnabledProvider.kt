/*
 * Turns remote config snapshots into a stream of booleans for one flag key. Each
 * FirebaseRemoteConfig emitted by the repository is mapped to the raw string stored under the key.
 * That string is then parsed as JSON into IsFirebaseFlagEnabled and reduced to a single boolean.
 * Both stages are hand-written Flow and FlowCollector pairs that pass every upstream value on in
 * order, one output per input. flowOn runs the upstream collection on the injected dispatcher.
 */
package app.featureflags2

import app.featureflags3.FlagProvider
import app.featureflags3.RemoteConfigRepository
import com.zalririx.common.featureflags.data.model.IsFirebaseFlagEnabled
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class FirebaseFlagEnabledProvider(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val dispatcher: CoroutineDispatcher,
    private val gson: Gson
) : FlagProvider {

    /**
     * Builds the chain lazily, so nothing is read from remote config until a caller collects the
     * returned flow.
     */
    override fun observeFlagEnabled(uniqueKey: String): Flow<Boolean> {
        return remoteConfigRepository.remoteConfigFlow
            .rawRemoteVersionFlow(uniqueKey)
            .flagEnabled()
            .flowOn(dispatcher)
    }

    private fun Flow<FirebaseRemoteConfig>.rawRemoteVersionFlow(uniqueKey: String): Flow<String> =
        RawRemoteValueFlow(this, uniqueKey)

    private class RawRemoteValueFlow(
        private val flow: Flow<FirebaseRemoteConfig>,
        private val uniqueKey: String
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(RawRemoteValueCollector(collector, uniqueKey))
        }

        class RawRemoteValueCollector(
            private val collector: FlowCollector<String>, private val uniqueKey: String
        ) : FlowCollector<FirebaseRemoteConfig> {
            override suspend fun emit(value: FirebaseRemoteConfig) {
                // The string is passed on unchanged, even when blank, because the next stage
                // decides how blank values are treated.
                collector.emit(value.getString(uniqueKey))
            }
        }
    }

    private fun Flow<String>.flagEnabled(): Flow<Boolean> =
        FlagEnabledFlow(this, this@FirebaseFlagEnabledProvider)

    private class FlagEnabledFlow(
        private val flow: Flow<String>, private val provider: FirebaseFlagEnabledProvider
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(FlagEnabledCollector(collector, provider))
        }

        class FlagEnabledCollector(
            private val collector: FlowCollector<Boolean>,
            private val provider: FirebaseFlagEnabledProvider
        ) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Blank or unparseable values count as disabled
                val enabled = if (value.isBlank()) {
                    false
                } else {
                    try {
                        // The raw value must be a JSON object that matches IsFirebaseFlagEnabled,
                        // not a plain "true" or "false".
                        val firebaseCompatVersion = provider.gson.fromJson(
                            value, IsFirebaseFlagEnabled::class.java
                        )
                        // Either field being set is enough, so a parsed object with isEnabled
                        // false and isAvailable true yields true.
                        firebaseCompatVersion.isEnabled || firebaseCompatVersion.isAvailable
                    } catch (gsonSyntaxException: JsonSyntaxException) {
                        // Malformed JSON is turned into a false emission, so the flow keeps
                        // running instead of failing.
                        false
                    }
                }
                collector.emit(enabled)
            }
        }
    }
}
