package com.zalririx.sdk.api.services.companion

import com.zalririx.sdk.api.domains.pass.Pass

/**
 * Api used for managing companion passes
 */
interface CompanionPassManager {

    /**
     * Returns all passes of a companion
     *
     * @param companionId the id of the companion whose passes should be listed
     */
    public suspend fun getCompanionPasses(
        companionId: String
    ): Result<List<Pass>>

    /**
     * Returns a single companion [Pass]
     *
     * @param companionId the id of the companion
     * @param passId the id of the pass
     */
    public suspend fun getCompanionPass(
        companionId: String,
        passId: String
    ): Result<Pass>

    /**
     * Create a companion pass
     *
     * This can be deleted with [deleteCompanionPass]
     *
     * @param companionId the id of the companion
     * @param pass the pass to create
     */
    public suspend fun createCompanionPass(
        companionId: String,
        pass: Pass
    ): Result<Pass>

    /**
     * Delete a companion pass with a pre-existing [passId]
     *
     * @param companionId the id of the companion
     * @param passId the id of the pass
     */
    public suspend fun deleteCompanionPass(
        companionId: String,
        passId: String
    ): Result<Unit>
}
