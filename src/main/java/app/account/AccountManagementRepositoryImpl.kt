/*
 * Serves account-management queries by delegating to user preferences, the user repository, a
 * community config API and an SDK proxy. getAccountManagement first resolves the user's original
 * community id, then fetches that community's config and combines it with the registration state.
 * refreshSdk runs the logout on the secondSource dispatcher.
 */
package app.account

import app.account2.UserPreferencesRepository
import app.dispatch.SourceProvider
import app.info.ZalririxSdkManager
import app.repository.UserRepository
import com.zalririx.androidkit.settings.account.management.model.AccountManagement
import community.api.CommunityConfigApi
import kotlinx.coroutines.withContext

internal class AccountManagementRepositoryImpl(
    private val api: CommunityConfigApi,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val userDetailsRepository: UserRepository,
    private val sdkProxy: ZalririxSdkManager,
    private val dispatchers: SourceProvider,
) : AccountManagement2 {

    override suspend fun getUserPreferences() =
        userPreferencesRepository.isBlocked()

    override suspend fun getAccountManagement(): AccountManagement {
        val communityId = userDetailsRepository.fetchUser().getOrNull()?.originalCommunityId
            ?: return AccountManagement()

        val config = api.fetchCommunityConfig(communityId.value)
        // A null config or a null flag both yield false, so revocation is offered only on an
        // explicit true.
        val showRevokeConsentDeclaration = config?.showRevokeConsentDeclaration == true
        return AccountManagement(
            canRevokeConsentDeclaration = showRevokeConsentDeclaration,
            canRequestDeleteAccount = !userDetailsRepository.isRegistered()
        )
    }

    override suspend fun refreshSdk() {
        withContext(dispatchers.secondSource) { sdkProxy.logout() }
    }
}
