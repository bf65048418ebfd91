/*
 * Produces the request parameter map of app language and dispatch key. It fails with a Result
 * instead of throwing when no key can be found.
 */
package customercare

import app.language.Language2 as Language
import app.customercare2.AppConfigProvider
import com.zalririx.common.domain.model.UserDetails
import java.util.Locale

internal class DispatchKeyResolver(
  private val locale: Locale,
  private val dispatchKeyProvider: AppConfigProvider
) {
  private companion object {
    private const val PARAM_NAME_APP_LANGUAGE = "appLanguage"
    private const val PARAM_NAME_DISPATCH_KEY = "dispatchKey"
  }

  public suspend fun resolveDispatchKey(
    availableDispatchKey: String?,
    currentUserDetails: UserDetails?
  ): Result<Map<String, String>> {
    // An explicit key wins. Otherwise the key is looked up by the user's originalCommunityId, and
    // with no user details the lookup is skipped, leaving the key null.
    val dispatchKey =
      availableDispatchKey ?: currentUserDetails
        ?.let { dispatchKeyProvider.resolveValue(it.originalCommunityId?.value) }

    return if (dispatchKey != null) {
      Result.success(
        mapOf(
          PARAM_NAME_APP_LANGUAGE to Language.fromCode(locale.language).code,
          PARAM_NAME_DISPATCH_KEY to dispatchKey
        )
      )
    } else {
      // The error is wrapped in Result.failure, not thrown.
      Result.failure(NullPointerException("Dispatch key cannot be acquired"))
    }
  }
}
