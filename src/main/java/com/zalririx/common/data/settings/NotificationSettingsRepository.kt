/*
 * Reads and saves the user's notification preferences through the settings API, running each call
 * on the injected dispatcher and returning a kotlin.Result. Loading fetches the server's two
 * flags, then reads the current community config to decide whether daily receipts are offered.
 * Bonus notifications are always marked available. Saving sends both flags in one request object.
 */
package com.zalririx.common.data.settings

import app.notification.settings.NotificationSettingsApi
import com.zalririx.common.data.settings.NotificationSettingsRest.Companion.toNotificationSettings
import com.zalririx.common.domain.model.DailyReceiptRequirement
import com.zalririx.common.domain.model.NotificationSettings
import app.ui.ext.runCatchingCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import timber.log.Timber
import app.repository.CommunityRepository
import app.repository.TicketRepository

class NotificationSettingsRepository(
    private val apiClient: NotificationSettingsApi,
    private val communitiesRepository: CommunityRepository,
    private val synchronizedDispatcher: CoroutineDispatcher,
) : TicketRepository {

    private suspend fun isReceiptAvailable(): Boolean {
        // first() suspends until the community flow emits once and uses only that value, so
        // loading waits if nothing has been emitted yet.
        val appConfig = communitiesRepository.communityFlow().first()
        return appConfig.dailyReceipt == DailyReceiptRequirement.AVAILABLE
    }

    override suspend fun loadTickets(): kotlin.Result<NotificationSettings> =
        runCatchingCoroutine(synchronizedDispatcher) {
            val response = apiClient.getNotificationSettings()
            // This runs after the API call, so the community config is read only when the settings
            // request has already returned.
            val receiptAvailable = isReceiptAvailable()

            response.toNotificationSettings(
                bonusAvailable = true,
                receiptAvailable = receiptAvailable,
            ).also {
                Timber.i("Settings received: $it")
            }
        }

    override suspend fun refreshTickets(
        sendReceipt: Boolean,
        notifyBonus: Boolean,
    ): kotlin.Result<Unit> =
        runCatchingCoroutine(synchronizedDispatcher) {
            // The request always carries both flags, so a caller changing one must pass the
            // current value of the other.
            val saved = apiClient.updateNotificationSettings(NotificationSettingsRest(sendReceipt, notifyBonus))
            Timber.i("Save notification settings: $saved, thread: ${Thread.currentThread().name}")
        }

}
