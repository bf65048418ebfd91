package app.repository

import app.data.info.Info

/**
 * A single sync call.
 */
interface SyncRepository {
  suspend fun sync(): Result<Info>
}
