/*
 * Builds the ticket screen model from a traveler list and validity data. Each traveler is mapped
 * to a list row, the whole list is counted by kind, and both validity timestamps are formatted as
 * date-time strings.
 */
package ticket.travellers

import com.zalririx.common.domain.model.Traveler
import com.zalririx.ticket.ui.model.TicketValidityUiModel
import com.zalririx.ticket.ui.model.TicketsUiModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class TicketsUiModelMapper(
    private val ticketTravellersListMapper: TravellersListMapper,
    private val ticketTravelersCounterUiModel: TravellersCounter,
    private val locale: Locale,
    private val timeZone: TimeZone
) {

    fun mapTickets(
        travelers: List<Traveler>,
        validFrom: Long,
        validUntil: Long,
        validityDetails: String,
        validityDescription: String,
        showAge: Boolean,
    ): TicketsUiModel {
        val mappedTravellers = travelers.map { traveler ->
            ticketTravellersListMapper.toUiModel(traveler, showAge)
        }
        val counter = ticketTravelersCounterUiModel.countTravellers(travelers)

        return TicketsUiModel(
            travelersCounterModel = counter,
            travelersListUiModel = mappedTravellers,
            ticketValidityUiModel = TicketValidityUiModel(
                validFrom = formatDateTime(validFrom),
                validUntil = formatDateTime(validUntil),
                validityDetails = validityDetails.trim('*').trim(),
                validityDescription = validityDescription.trim('*').trim()
            )
        )
    }

    private fun formatDateTime(time: Long): String {
        // A new formatter is made on each call and set to the injected zone, so the
        // epoch-millisecond value is shown in that zone rather than the device default.
        val sdf = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", locale).apply {
            this.timeZone = this@TicketsUiModelMapper.timeZone
        }
        return sdf.format(time)
    }

    companion object
}
