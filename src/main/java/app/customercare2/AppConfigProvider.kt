/*
 * Returns the given value, or, when it is null, the zendeskDispatchKey of the first community the
 * repository emits. That emission is awaited in both cases.
 */
package app.customercare2

import app.repository.CommunityRepository
import kotlinx.coroutines.flow.first

class AppConfigProvider(
  private val communitiesRepository: CommunityRepository
) {

  suspend fun resolveValue(value: String?): String? {
    val config = communitiesRepository.communityFlow().first()

    return value
      ?: config.zendeskDispatchKey
  }
}
