/*
 * Resolves a community's Area through three layers: an in-memory area tied to one id, an extent
 * stored through the CommunityExtentPort, and a fetch through the TrackingParametersAdapter.
 * loadCommunity checks memory first. If that misses, getRemoteArea compares the stored
 * last-modified instant with the remote one to choose between stored and fresh data. A successful
 * fetch is persisted and becomes the in-memory area, while a failed fetch falls back to the stored
 * extent. saveCommunity reports whether an extent exists for an id without fetching the area
 * itself.
 */
package com.zalririx.sdk.internal.services.community

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import arrow.core.Either
import com.zalririx.sdk.internal.adapters.https.adapters.TrackingParametersAdapter
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.ports.CommunityExtentPort
import com.zalririx.sdk.internal.services.community.geometry.Area

internal class CommunityAreaRepository(
    private val trackingParametersAdapter: TrackingParametersAdapter,
    private val communityExtentPort: CommunityExtentPort
) : CommunityApi {

    companion object {
        private val TAG = CommunityAreaRepository::class.java.simpleName
    }

    /**
     * cachedArea and cachedId are assigned together in cacheArea and loadCachedArea, so the area
     * is reused only when cachedId equals the requested id.
     */
    private var cachedArea: Area? = null
    private var cachedId: CommunityId? = null

    override suspend fun loadCommunity(id: CommunityId): Area? {
        // The in-memory area is reused only for the id it was loaded for; otherwise a stored or
        // remote lookup happens.
        return cachedArea?.takeIf { cachedId == id } ?: getRemoteArea(id)
    }

    /**
     * The collection is saved through the port before it is converted, so a later failed fetch can
     * still recover this id through loadCachedArea.
     */
    private fun cacheArea(id: CommunityId, areaCollection: FeatureCollection): Area{
        Log.d(TAG, "cacheArea")
        communityExtentPort.saveExtent(id, areaCollection)
        cachedArea = Area.fromCollection(areaCollection)
        cachedId = id
        return cachedArea!!
    }

    private fun loadCachedArea(id: CommunityId): Area? {
        Log.d(TAG, "getCachedArea")
        // When nothing is stored for id this returns null, and the in-memory area and id keep
        // their previous values.
        val areaCollection: FeatureCollection? = communityExtentPort.loadExtent(id)
        return areaCollection?.let {
            Area.fromCollection(it).also { area -> cachedArea = area; cachedId = id }
        }
    }

    private suspend fun getRemoteArea(id: CommunityId): Area? {
        Log.d(TAG, "getRemoteArea")
        // Without a stored last-modified instant there is nothing to compare, so the area is
        // fetched directly.
        return when (val updatedAt: Instant? = communityExtentPort.getLastModified(id)) {
            null -> getFromHttpAdapter(id)
            else -> {
                // A failed lookup becomes epoch zero, so any stored instant counts as current. For
                // example, stored 1_000 ms against a failed lookup gives 1_000 >= 0, which takes
                // the stored path.
                val lastUpdated = when (val response = trackingParametersAdapter.fetchLastUpdated(id)) {
                    is Either.Right -> response.value
                    is Either.Left -> Instant.ofEpochMilli(0)
                }
                // Equal instants count as current; only a strictly newer remote instant triggers a
                // fetch.
                if (updatedAt >= lastUpdated) {
                    cachedArea?.takeIf { cachedId == id } ?: loadCachedArea(id)
                } else {
                    getFromHttpAdapter(id)
                }
            }
        }
    }

    private suspend fun getFromHttpAdapter(id: CommunityId): Area? {
        return when (val response = trackingParametersAdapter.fetchArea(id)) {
            is Either.Right -> {
                val area: Area = cacheArea(id, response.value)
                area
            }
            is Either.Left -> {
                Log.e(TAG, "error getting extent from http adapter")
                // The fallback yields null when no extent was ever stored for this id.
                loadCachedArea(id)
            }
        }
    }

    override suspend fun saveCommunity(id: CommunityId): Boolean {
        // This returns true without any request when the area for this id is already in memory.
        if (cachedArea != null && cachedId == id) return true
        // On success the answer is only the remote hasExtent flag; stored data decides the result
        // only when the request fails.
        return when (val response = trackingParametersAdapter.fetchParameters(id)) {
            is Either.Right -> response.value.hasExtent
            is Either.Left -> loadCachedArea(id) != null
        }
    }
}
