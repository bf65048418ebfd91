/*
 * Resolves a Community for a station and fetches it from the repository with a forced refresh. The
 * id comes from the repository's current community if the station lists it, otherwise from the
 * station's first community. Any failure except cancellation is logged and rethrown as a
 * CommunityLookupException.
 */
package app.payment8

import kotlinx.coroutines.flow.first
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import app.error2.ErrorMessage
import app.errors2.toDomainError
import app.repository.CommunityRepository
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.Station

class CommunityResolver(
    private val communitiesRepository: CommunityRepository,
) {
    suspend fun getCommunity(
        station: Station,
    ): Community {
        val stationCommunities = station.communities
        // Prefer the configured community when the station belongs to it, else the station's first one
        val communityId =
            communitiesRepository.communityFlow().first().communityId
                ?.takeIf { stationCommunities.contains(it) }?.value
                ?: stationCommunities.firstOrNull()?.value
        // When the station has no communities and no configured match, requireNotNull throws
        // inside this try, so it is also wrapped below.
        return try {
            communitiesRepository.fetchCommunity(
                communityId = requireNotNull(communityId),
                forceRefresh = true,
            ).getOrThrow()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "getCommunity useCase error: ${e.message}")
            throw CommunityLookupException(e.toDomainError())
        }
    }

    class CommunityLookupException(val baseReport: ErrorMessage) : Throwable()
}
