/*
 * Emits whether the ticket settings reminder should show, through a shared flow. Each public call
 * first stores state, either the saved preference flag or the current community, and then emits.
 * The value is true only when the community's class level is AVAILABLE, or the override is set,
 * and the saved flag is true. The flow keeps no replay, so a collector misses anything emitted
 * before it subscribes.
 */
package app.ticket.reminder

import app.datastore.PreferencesRepository
import com.zalririx.common.domain.model.ClassLevelRequirement
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SelvaFenReminder(
    private val preferencesRepository: PreferencesRepository,
) {

    companion object {
        private const val TICKET_SETTINGS_REMINDER = "ticket_settings_reminder_key"
    }

    private var reminderOverride = false
    private var communityConfig: CommunityConfig? = null
    var swissCommunity = false
        private set

    private val mutableReminder: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val reminder: SharedFlow<Boolean> = mutableReminder

    private suspend fun loadReminderFlag(): Boolean =
        preferencesRepository.getBoolean(TICKET_SETTINGS_REMINDER, false).getOrDefault(false)

    private fun isCommunityAvailable(): Boolean =
        communityConfig?.classLevel == ClassLevelRequirement.AVAILABLE

    private fun isReminderEnabled(): Boolean = isCommunityAvailable() || reminderOverride

    /**
     * The preference is read only when the reminder is enabled. A failed read falls back to false
     * through getOrDefault.
     */
    private suspend fun shouldLoadReminder(): Boolean =
        if (isReminderEnabled()) loadReminderFlag() else false

    suspend fun publishWithReminder() {
        preferencesRepository.putBoolean(TICKET_SETTINGS_REMINDER, true)
        mutableReminder.emit(shouldLoadReminder())
    }

    suspend fun publishWithoutReminder() {
        preferencesRepository.putBoolean(TICKET_SETTINGS_REMINDER, false)
        mutableReminder.emit(shouldLoadReminder())
    }

    suspend fun updateCommunity(community: Community) {
        communityConfig = community.communityConfig
        // swissCommunity is updated before the emit, so a collector that reads it on this emission
        // sees the new value.
        swissCommunity = community.id.value == "CH-ftq"
        mutableReminder.emit(shouldLoadReminder())
    }
}
