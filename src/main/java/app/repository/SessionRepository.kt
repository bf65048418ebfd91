package app.repository

import com.zalririx.common.domain.model.CommunityId

/**
 * Both load and save take no arguments and suspend.
 */
interface SessionRepository {
  suspend fun load(): Boolean

  suspend fun save(): Set<CommunityId>
}
