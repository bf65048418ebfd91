/*
 * Exposes create, delete, fetch-one and fetch-all operations on a companion's passes. Each one
 * forwards to the HTTP adapter inside withContext(Dispatchers.IO), so the network call runs on the
 * IO pool rather than on the caller's dispatcher. The adapter's response is then converted into a
 * Result with resultValue. The class keeps no state besides the adapter.
 */
package com.zalririx.sdk.internal.services.companion

import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import com.zalririx.sdk.internal.adapters.https.adapters.CompanionHttpAdapter2
import com.zalririx.sdk.internal.utils.resultValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CompanionPassManagerImpl(
    private val adapter: CompanionHttpAdapter2,
) : CompanionPassManager {

    override suspend fun createCompanionPass(companionId: String, pass: Pass): Result<Pass> =
        withContext(Dispatchers.IO) {
            adapter.createPass(companionId, pass).resultValue()
        }

    /**
     * The Unit result carries no body, so success or failure is all the caller learns.
     */
    override suspend fun deleteCompanionPass(companionId: String, passId: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            adapter.deletePass(companionId, passId).resultValue()
        }

    override suspend fun getCompanionPass(companionId: String, passId: String): Result<Pass> =
        withContext(Dispatchers.IO) {
            adapter.getPass(companionId, passId).resultValue()
        }

    override suspend fun getCompanionPasses(companionId: String): Result<List<Pass>> =
        withContext(Dispatchers.IO) {
            adapter.getPasses(companionId).resultValue()
        }
}
