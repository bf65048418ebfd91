package app.repository

import com.zalririx.sdk.api.domains.pass.tariff.Tariff

/**
 * The lookup calls suspend. clear is synchronous and returns nothing.
 */
interface PassCache {
  suspend fun loadPasses(): Result<List<Tariff>>

  suspend fun findPass(communityId: String): Result<List<Tariff>>

  fun clear()
}
