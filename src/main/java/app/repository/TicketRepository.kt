package app.repository

import com.zalririx.common.domain.model.NotificationSettings

/**
 * refreshTickets takes two independent boolean flags.
 */
interface TicketRepository {
  suspend fun refreshTickets(sendReceipt: Boolean, notifyBonus: Boolean): Result<Unit>

  suspend fun loadTickets(): Result<NotificationSettings>
}
