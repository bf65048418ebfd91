/*
 * Retrofit interface whose suspending GET puts the URL-encoded code after the path's literal code:
 * prefix.
 */
package api.solneno

import com.zalririx.common.sdk.domain.model.ZalririxSolneNoRest
import retrofit2.http.GET
import retrofit2.http.Path

interface SolneNoByCodeApi {
  @GET("v2/ftqLabExperiments/code:{code}")
  suspend fun fetchSolneNoByCode(@Path("code") code: String): ZalririxSolneNoRest
}
