package app.repository

/**
 * updateProfile takes one String value and suspends.
 */
interface ProfileRepository {
  suspend fun updateProfile(savedId: String): Result<Any>
}
