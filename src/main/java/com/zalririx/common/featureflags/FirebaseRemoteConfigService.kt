/*
 * Turns a stream of remote-config snapshots into a stream of on/off flags for one key.
 * observeValue chains two hand-written Flow wrappers: the first reads the key's string from each
 * snapshot, and the second parses that string as JSON into IsEnabled and emits true if either
 * field is true. Blank values and JSON parse errors emit false instead of ending the flow. The
 * chain runs on the provider's default dispatcher.
 */
package com.zalririx.common.featureflags

import androidx.annotation.Keep
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonParseException
import com.zalririx.sdk.internal.utils.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import remoteconfig.RemoteConfigRepository

class FirebaseRemoteConfigService(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val gson: Gson
) {

    private class RemoteConfigValueFlow(
        private val flow: Flow<FirebaseRemoteConfig>,
        private val uniqueKey: String
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(RemoteConfigValueCollector(collector, uniqueKey))
        }

        private class RemoteConfigValueCollector(
            private val collector: FlowCollector<String>,
            private val uniqueKey: String
        ) : FlowCollector<FirebaseRemoteConfig> {

            /**
             * Emits one string for each snapshot, including repeats with an unchanged value, since
             * nothing here filters duplicates.
             */
            override suspend fun emit(value: FirebaseRemoteConfig) {
                return collector.emit(value.getString(uniqueKey))
            }
        }
    }

    private class RemoteConfigEnabledFlow(
        private val flow: Flow<String>,
        private val uniqueKey: String,
        private val service: FirebaseRemoteConfigService
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(RemoteConfigEnabledCollector(collector, uniqueKey, service))
        }

        private class RemoteConfigEnabledCollector(
            private val collector: FlowCollector<Boolean>,
            private val uniqueKey: String,
            private val service: FirebaseRemoteConfigService
        ) : FlowCollector<String> {

            override suspend fun emit(value: String) {
                // Starts false, so blank input and parse failures both fall through to emitting
                // false.
                var isEnabled = false

                val json = value

                Timber.d("remote config key: $uniqueKey value: $json")

                if (json.isBlank()) {
                    Timber.w("Firebase remote config is empty!")
                } else {
                    try {
                        // Gson maps the snake_case keys via SerializedName; for example,
                        // {"is_enabled":false,"is_available":true} yields true below.
                        val values = service.gson.fromJson(json, IsEnabled::class.java)
                        Timber.d("remote config values: json=$json, isEnabled=$values")

                        if (values.isEnabled || values.isAvailable) {
                            isEnabled = true
                        }
                    } catch (e: JsonParseException) {
                        Timber.e(e, "Unable to parse remote config")
                    }
                }

                return collector.emit(isEnabled)
            }
        }
    }

    /**
     * Kept from shrinking so that reflection-based Gson can still find these fields and their
     * SerializedName annotations.
     */
    @Keep
    data class IsEnabled(
        @SerializedName("is_enabled") val isEnabled: Boolean,
        @SerializedName("is_available") val isAvailable: Boolean
    )

    fun observeValue(uniqueKey: String): Flow<Boolean> {
        val firebaseConfigFlow = remoteConfigRepository.observeConfig()
        val remoteConfigFlow = RemoteConfigValueFlow(firebaseConfigFlow, uniqueKey)
        val stateFlow = RemoteConfigEnabledFlow(remoteConfigFlow, uniqueKey, this)

        /**
         * flowOn moves the upstream chain, including the JSON parsing, onto the default
         * dispatcher, while the collector's own context stays unchanged.
         */
        return stateFlow.flowOn(dispatcherProvider.default())
    }
}
