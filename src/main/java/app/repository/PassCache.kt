package app.repository

import com.zalririx.common.domain.model.Tariff

/**
 * The lookup calls suspend. clear is synchronous and returns nothing.
 */
interface PassCache {
  suspend fun loadPasses(): Result<List<Tariff>>

  suspend fun findPass(communityId: String): Result<List<Tariff>>

  fun clear()
}
