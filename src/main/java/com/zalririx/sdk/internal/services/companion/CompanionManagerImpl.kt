/*
 * Companion data is served cache-first: reads come from a local store and fall back to the remote
 * source only when the store holds nothing. Writes go to the remote source first and touch the
 * store only when that call succeeds. The flow and the suspend getter share one private refresh
 * path that writes the fetched set back into the store. `resultValue` turns each remote outcome
 * into a Kotlin Result.
 */
package com.zalririx.sdk.internal.services.companion

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import com.zalririx.sdk.internal.adapters.https.adapters.CompanionRemoteDataSource
import com.zalririx.sdk.internal.services.companion.data.CompanionStore
import com.zalririx.sdk.internal.utils.resultValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class CompanionManagerImpl(
    private val localDataSource: CompanionStore,
    private val remoteDataSource: CompanionRemoteDataSource,
    override val passManager: CompanionPassManager,
) : CompanionManager {

    // Refreshes from the remote source whenever the cached set is empty.
    override val companions: Flow<Result<Set<Companion>>>
        get() = localDataSource.getState()
            .map { companions ->
                if (companions.isEmpty()) {
                    // The Result of this refresh goes downstream, so a failed refresh arrives
                    // as an error.
                    refreshCompanions()
                } else {
                    Result.success(companions)
                }
            }
            .catch { emit(Result.failure(it)) }

    override suspend fun getCompanions(): Result<Set<Companion>> = withContext(Dispatchers.IO) {
        // `first()` takes one snapshot of the store's state, so this call returns once instead of
        // following later changes.
        val state = localDataSource.getState().first()
        if (state.isEmpty()) {
            refreshCompanions()
        } else {
            Result.success(state)
        }
    }

    override suspend fun createCompanion(data: CompanionDraft): Result<Companion> =
        withContext(Dispatchers.IO) {
            // The `onRight` branch runs only on success, so a failed create leaves the store as it
            // was and the error reaches the caller through the Result.
            remoteDataSource.createCompanion(data)
                .onRight { localDataSource.replaceCompanion(it) }
                .resultValue()
        }

    override suspend fun deleteCompanion(id: String): Result<Unit> = withContext(Dispatchers.IO) {
        // The cached entry is dropped only after the remote delete succeeds, so on failure the
        // store still lists the companion.
        remoteDataSource.deleteCompanion(id)
            .onRight { localDataSource.removeCompanion(id) }
            .resultValue()
    }

    override suspend fun getCompanion(id: String): Result<Companion> = withContext(Dispatchers.IO) {
        // A cache hit returns at once without any remote call, even if the remote copy has
        // changed.
        val cachedCompanion = localDataSource.findCompanion(id)
        if (cachedCompanion != null) {
            return@withContext Result.success(cachedCompanion)
        }
        remoteDataSource.getCompanion(id)
            .onRight { localDataSource.replaceCompanion(it) }
            .resultValue()
    }

    override suspend fun updateCompanion(id: String, data: CompanionDraft): Result<Companion> = withContext(Dispatchers.IO) {
        remoteDataSource.updateCompanion(id, data)
            .onRight { localDataSource.replaceCompanion(it) }
            .resultValue()

    }

    private suspend fun refreshCompanions(): Result<Set<Companion>> =
        withContext(Dispatchers.IO) {
            // `toSet()` collapses duplicate companions before the set is stored and returned.
            remoteDataSource.getCompanions()
                .map { it.toSet() }
                .onRight { localDataSource.emitCompanions(it) }
                .resultValue()
        }
}
