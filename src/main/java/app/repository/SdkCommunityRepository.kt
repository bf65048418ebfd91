/*
 * Caches the SDK's communities in an insertion-ordered map and tracks the current community in a
 * state flow. communityFlow turns that flow's non-null values into app configurations.
 * getCommunities loads the full list once through a callback bridged to a coroutine.
 * fetchCommunity reads one community from the cache or the SDK and stores it back. The map is
 * guarded by synchronized blocks, but allLoaded is not, and clear resets map, flag and current
 * community so that the next getCommunities call reloads.
 */
package app.repository

import app.dateutil.AppConfigFactory
import app.info.ZalririxSdkManager
import com.zalririx.common.domain.model.AppConfig
import com.zalririx.common.domain.model.Community
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import mapping.CommunityMapper
import com.zalririx.sdk.api.domains.Community as SdkCommunity

/**
 * The communities of the SDK, kept once loaded, and the community the app works in. Its
 * configuration is what communityFlow emits; until a community is set, the first one fetched is
 * taken, and a community reloaded (forceRefresh) becomes the current one.
 */
class SdkCommunityRepository(
    private val sdkProxy: ZalririxSdkManager,
    private val communityMapper: CommunityMapper,
    private val appConfigFactory: AppConfigFactory,
) : CommunityRepository {

    /**
     * Keyed by the community id's value. LinkedHashMap keeps the SDK's order, and ids fetched
     * later are added at the end.
     */
    private val communities = LinkedHashMap<String, Community>()
    private var allLoaded = false
    private val currentCommunity = MutableStateFlow<Community?>(null)

    override suspend fun getCommunities(): Result<List<Community>> = runCatching {
        if (!allLoaded) {
            // Adapts the SDK's callback API to suspension: the callback resumes with the list or
            // an exception, and runCatching turns that exception into a failed Result.
            val loaded = suspendCancellableCoroutine<List<SdkCommunity>> { continuation ->
                sdkProxy.transitDataProvider.getAllCommunities(CommunitiesCallback(continuation))
            }.map(communityMapper::toCommunity)
            synchronized(communities) {
                // Emptied first so that communities absent from the new list don't survive a
                // reload.
                communities.clear()
                loaded.forEach { communities[it.id.value] = it }
            }
            allLoaded = true
            // until a community is set, the first one fetched is taken (in full: the list has no configurations)
            if (currentCommunity.value == null) loaded.firstOrNull()?.let { fetchCommunity(it.id.value, forceRefresh = true) }
        }
        synchronized(communities) { communities.values.toList() }
    }

    override suspend fun getCommunity(communityId: String?): Boolean =
        communityId != null && getCommunities().getOrNull().orEmpty().any { it.id.value == communityId }

    override suspend fun fetchCommunity(communityId: String, forceRefresh: Boolean): Result<Community> = runCatching {
        // forceRefresh skips the cache, so the SDK is asked even for an id that is already known.
        val cached = if (forceRefresh) null else synchronized(communities) { communities[communityId] }
        val community = cached ?: suspendCancellableCoroutine<SdkCommunity> { continuation ->
            sdkProxy.transitDataProvider.getCommunity(CommunityId.create(communityId), CommunityCallback(continuation))
        }.let(communityMapper::toCommunity).also { synchronized(communities) { communities[communityId] = it } }
        // The current community is replaced on a forced reload, when none is set yet, or when a
        // fresh fetch returns the current id. A cache hit for another id leaves it alone: with A
        // current, fetching a cached B keeps A.
        if (forceRefresh || currentCommunity.value == null || (cached == null && currentCommunity.value?.id == community.id)) {
            currentCommunity.value = community
        }
        community
    }

    override fun clear() {
        synchronized(communities) { communities.clear() }
        allLoaded = false
        currentCommunity.value = null
    }

    override fun setCommunity(community: Community) {
        synchronized(communities) { communities[community.id.value] = community }
        currentCommunity.value = community
    }

    override fun communityFlow(): Flow<AppConfig> =
        currentCommunity.filterNotNull().map { appConfigFactory.createAppConfig(it, it.communityConfig) }

    private class CommunitiesCallback(
        private val continuation: kotlinx.coroutines.CancellableContinuation<List<SdkCommunity>>,
    ) : TransitDataProvider.GetCommunitiesDispatcher {
        /**
         * A null list resolves to an empty list, as does onNotFound, so an absent list counts as
         * success with no communities.
         */
        override fun onResult(object_: List<SdkCommunity>?) = continuation.resume(object_.orEmpty())

        override fun onNotFound() = continuation.resume(emptyList())

        /**
         * The SDK gives auth and server errors no cause, so they become IllegalStateException with
         * a fixed message.
         */
        override fun onAuthError() = continuation.resumeWithException(IllegalStateException("Auth error"))

        override fun onNetworkError(cause: IOException) = continuation.resumeWithException(cause)

        override fun onServerError() = continuation.resumeWithException(IllegalStateException("Server error"))

        override fun onUnknownError(cause: Exception) = continuation.resumeWithException(cause)
    }

    private class CommunityCallback(
        private val continuation: kotlinx.coroutines.CancellableContinuation<SdkCommunity>,
    ) : TransitDataProvider.GetCommunityDispatcher {
        override fun onResult(object_: SdkCommunity?) {
            if (object_ != null) {
                continuation.resume(object_)
            } else {
                // Unlike the list callback, a null or not-found single community is an error:
                // NoSuchElementException.
                continuation.resumeWithException(NoSuchElementException("Empty community result"))
            }
        }

        override fun onNotFound() = continuation.resumeWithException(NoSuchElementException("Community not found"))

        override fun onAuthError() = continuation.resumeWithException(IllegalStateException("Auth error"))

        override fun onNetworkError(cause: IOException) = continuation.resumeWithException(cause)

        override fun onServerError() = continuation.resumeWithException(IllegalStateException("Server error"))

        override fun onUnknownError(cause: Exception) = continuation.resumeWithException(cause)
    }
}
