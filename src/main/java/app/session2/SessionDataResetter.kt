/*
 * Wipes the locally held session data across every store it is given, then logs out of the SDK.
 * resetAll flushes analytics, clears the pass, tariff, community, preference, user-detail, payment
 * and editor stores, and calls the SDK logout last. The steps run one after another in the calling
 * coroutine, so an exception from any step skips every step after it.
 */
package app.session2

import analytics.AnalyticsService
import api.solneno.ZalririxSolneNoRepository
import app.account2.UserDetailsEditor
import app.account2.UserPreferencesRepository
import app.datastore.PreferencesRepository
import app.info.ZalririxSdkManager
import app.local.PaymentLocalSource
import app.repository.CommunityRepository
import app.repository.PassCache
import app.repository.PassRepository
import app.repository.UserRepository

class SessionDataResetter(
	private val passRepository: PassRepository,
	private val tariffRepository: PassCache,
	private val communitiesRepository: CommunityRepository,
	private val userPreferences: UserPreferencesRepository,
	private val ftqSolneNoRepository: ZalririxSolneNoRepository,
	private val userDetailsRepository: UserRepository,
	private val preferencesRepository: PreferencesRepository,
	private val sdkProxy: ZalririxSdkManager,
	private val analyticsService: AnalyticsService,
	private val paymentLocalSource: PaymentLocalSource,
	private val userDetailsEditor: UserDetailsEditor,
) {
	suspend fun resetAll() {
		// Flushing comes ahead of every clear, so queued analytics are sent while the session data
		// is still in place.
		analyticsService.flush()

		passRepository.clear()

		tariffRepository.clear()

		communitiesRepository.clear()

		userPreferences.clear()

		// Only this repository's cache is dropped, through clearCache() rather than a clear()
		// call.
		ftqSolneNoRepository.clearCache()

		userDetailsRepository.clear()

		preferencesRepository.clear()

		paymentLocalSource.clear()

		userDetailsEditor.clear()

		// The SDK logout is the final step, so it happens only if every clear above returned
		// without throwing.
		sdkProxy.logout()
	}
}
