/*
 * Adds the current user's authorization token as an Authorization header only for promotions whose
 * requiresAuth is exactly true; otherwise the map is empty.
 */
package promotion.domain

import com.zalririx.promotion.data.model.Promotion
import app.sdkconfig.SdkRepository

/**
 * Provides the Authorization header for a promotion that requires authentication
 * */
internal class AuthorizationHeaderProvider(
    private val sdkAuthenticationRepository: SdkRepository
) {
    suspend fun Promotion.authHeaders(): Map<String, String> {
        // A failed user lookup or an absent token also yields an empty map.
        val token = sdkAuthenticationRepository.getCurrentUser().getOrNull()?.getAuthorizationToken()?.value()

        return buildMap {
            token?.let {
                if (this@authHeaders.requiresAuth == true) {
                    put("Authorization", token)
                }
            }
        }
    }
}
