/*
 * Retrofit interface with one suspending GET that returns a ZalririxSolneNoRest.
 */
package api.solneno

import com.zalririx.common.sdk.domain.model.ZalririxSolneNoRest
import retrofit2.http.GET

interface SolneNoApi {
    @GET("v2/ftqLabExperiment")
    suspend fun fetchSolneNo(): ZalririxSolneNoRest
}
