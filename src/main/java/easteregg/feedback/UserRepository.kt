package easteregg.feedback

/**
 * The user's figures that the easter egg shows: kilometres travelled this year and the user's
 * language code (app.user2.UserRepositoryImpl reads them from the user API).
 */
interface UserRepository {
    suspend fun fetchStatistics(): Result<Double>

    suspend fun fetchLanguage(): Result<String>
}
