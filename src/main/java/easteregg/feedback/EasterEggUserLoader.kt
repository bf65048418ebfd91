package easteregg.feedback

internal class EasterEggUserLoader(private val userRepository: UserRepository) {

    /**
     * Passes the repository result through: the kilometres travelled this year.
     */
    suspend fun loadUser(): kotlin.Result<Double> {
        return userRepository.fetchStatistics()
    }
}
