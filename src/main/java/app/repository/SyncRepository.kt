package app.repository

import com.zalririx.common.domain.model.Info

/**
 * A single sync call.
 */
interface SyncRepository {
  suspend fun sync(): Result<Info>
}
