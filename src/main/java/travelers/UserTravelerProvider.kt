/*
 * Builds a USER-type traveler from the repository's user name and the given fare display name,
 * logging any failure and returning it in the Result.
 */
package travelers

import com.zalririx.common.domain.model.TravelerDetails
import com.zalririx.common.domain.model.TravelerType
import timber.log.Timber
import app.repository.UserRepository

class UserTravelerProvider(private val userDetailsRepository: UserRepository) {

    /**
     * A failed user fetch yields an empty name rather than an error, so it does not by itself fail
     * getUserTraveller.
     */
    private suspend fun fetchUserFullName(): String {
        return userDetailsRepository.fetchUser()
            .getOrNull()
            ?.let { userDetails -> "${userDetails.firstName} ${userDetails.lastName}" }
            .orEmpty()
    }

    /**
     * runCatching turns any exception thrown while building into a failure Result.
     */
    suspend fun getUserTraveller(fareDisplayName: String): Result<TravelerDetails> = runCatching {
            TravelerDetails(fetchUserFullName(),
                fareDisplayName,
                TravelerType.USER,
                null)
        }.onFailure { e -> Timber.e(e, "Cannot get user traveller") }
}
