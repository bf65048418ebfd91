package app.featureflags3

import kotlinx.coroutines.flow.StateFlow

/**
 * The client options the backend grants the signed-in user, which the supervised phased-release
 * flags are read from.
 */
interface ClientOptionsRepository {
    val userClientOptionsFlow: StateFlow<Set<String>>

    fun updateUserClientOptions(userClientOptions: Set<String>)

    suspend fun awaitUserClientOptions(): Set<String>
}
