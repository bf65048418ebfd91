package app.account

import com.zalririx.androidkit.settings.account.management.model.AccountManagement

/**
 * The account-management side of the user's account: whether the user is blocked, what the
 * account screen may offer, and resetting the SDK session.
 */
interface AccountManagement2 {
    suspend fun getUserPreferences(): Boolean

    suspend fun getAccountManagement(): AccountManagement

    suspend fun refreshSdk()
}
