package easteregg.feedback

internal class EasterEggUserLoader(private val userRepository: UserRepository) {

    /**
     * Passes the repository result through; a success may still hold a null user.
     */
    suspend fun loadUser(): kotlin.Result<User?> {
        return userRepository.getUser()
    }
}
