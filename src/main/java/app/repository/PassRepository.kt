/*
 * Suspending pass operations for one pass holder, each wrapped in a Result: store a pass, look one
 * up, and activate; clear does not suspend.
 */
package app.repository

import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.PassHolder
import com.zalririx.common.domain.model.PassId

interface PassRepository {
  suspend fun storePass(pass: Pass, passHolder: PassHolder): Result<Pass>

  suspend fun fetchPass(passId: String, passHolder: PassHolder): Result<PassId>

  suspend fun setPassActive(refreshToken: Boolean, passHolder: PassHolder): Result<List<Pass>>

  fun clear()
}
