/*
 * Derives a flag's state from the user's client options: the flag is on exactly when the emitted
 * set contains the key. Each set the repository publishes produces one boolean, so the result
 * follows option updates for as long as it is collected.
 */
package app.featureflags2

import app.featureflags3.ClientOptionsRepository
import app.featureflags3.FlagProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserClientOptionsFlagProvider(
    private val userClientOptionsRepository: ClientOptionsRepository
) : FlagProvider {

    override fun observeFlagEnabled(uniqueKey: String): Flow<Boolean> {
        return userClientOptionsRepository.userClientOptionsFlow
            .optionEnabledFlow(uniqueKey)
    }

    private fun Flow<Set<String>>.optionEnabledFlow(uniqueKey: String): Flow<Boolean> =
        OptionEnabledFlow(this, uniqueKey)

    private class OptionEnabledFlow(
        private val flow: Flow<Set<String>>,
        private val uniqueKey: String
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(OptionEnabledCollector(collector, uniqueKey))
        }

        class OptionEnabledCollector(
            private val collector: FlowCollector<Boolean>,
            private val uniqueKey: String
        ) : FlowCollector<Set<String>> {

            /**
             * Emits one boolean for each option set received, e.g. the set {"a", "b"} with key "b"
             * gives true, and an empty set gives false.
             */
            override suspend fun emit(value: Set<String>) {
                collector.emit(value.contains(uniqueKey))
            }
        }
    }
}
