/*
 * Keeps the user's current client options in a state flow that starts as an empty set. Writers
 * replace the whole set, and readers either observe the read-only view or take the current value
 * once.
 */
package app.featureflags2

import app.featureflags3.ClientOptionsRepository
import timber.log.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class UserClientOptionsRepositoryImpl : ClientOptionsRepository {

    private var userClientOptionsState = MutableStateFlow(setOf<String>())

    override val userClientOptionsFlow: StateFlow<Set<String>> = userClientOptionsState.asStateFlow()

    override fun updateUserClientOptions(userClientOptions: Set<String>) {
        Timber.d("new user client options $userClientOptions received")
        // StateFlow skips values that are equal to the current one, so setting an equal set sends
        // nothing to collectors.
        userClientOptionsState.value = userClientOptions
    }

    /**
     * A StateFlow always holds a value, so this returns at once with the current set, which is
     * empty before any update.
     */
    override suspend fun awaitUserClientOptions(): Set<String> = userClientOptionsState.first()
}
