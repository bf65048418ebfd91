package app.repository

/**
 * A single fetchConfig call.
 */
interface ConfigRepository {
  suspend fun fetchConfig(): String?
}
