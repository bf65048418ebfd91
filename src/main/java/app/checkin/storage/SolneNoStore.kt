package app.checkin.storage

import com.zalririx.common.sdk.domain.model.ZalririxSolneNo
import com.zalririx.sdk.api.domains.Instant

/**
 * The stored Lab experiment and the time it was fetched.
 */
interface SolneNoStore {
    suspend fun getSolneNo(): ZalririxSolneNo?

    suspend fun getExperimentFetchDate(): Instant?

    suspend fun saveSolneNo(experiment: ZalririxSolneNo)

    suspend fun clearSolneNo()
}
