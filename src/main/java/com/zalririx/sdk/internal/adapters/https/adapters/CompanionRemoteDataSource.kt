/*
 * Suspending create, read, update and delete calls on the user's companions, each returning Either
 * with the server's error response on the left.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

/**
 * The user's companions on the backend.
 */
internal interface CompanionRemoteDataSource {
    /**
     * Companions come back as a Set, so duplicates collapse by the Companion type's equality.
     */
    suspend fun getCompanions(): Either<ErrorResponseImpl, Set<Companion>>

    suspend fun createCompanion(draft: CompanionDraft): Either<ErrorResponseImpl, Companion>

    suspend fun deleteCompanion(id: String): Either<ErrorResponseImpl, Unit>

    /**
     * The id names the companion to change and the draft carries its new fields; the updated
     * companion comes back.
     */
    suspend fun updateCompanion(id: String, draft: CompanionDraft): Either<ErrorResponseImpl, Companion>

    suspend fun getCompanion(id: String): Either<ErrorResponseImpl, Companion>
}
