/*
 * Turns one traveler into a ticket list row with a name from TravellerNameMapper, an icon chosen
 * by kind, an optional fare label resource and a details line. The details line starts with the
 * formatted birth date. For humans and users it then shows either the age or the fare type and
 * passes, depending on showAge; other kinds always get the fare type and passes. The fare type and
 * passes are each preceded by a spacer, separator and spacer only when the builder already holds
 * text.
 */
package ticket.travellers

import android.content.res.Resources
import app.ui.ext.separator
import app.ui.ext.spacer
import com.zalririx.common.domain.model.FareType
import com.zalririx.common.domain.model.Traveler
import com.zalririx.ticket.R
import com.zalririx.ticket.ui.model.TicketTravellersListUiModel
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Locale
import pass.summary.PassInfoFormatter

class TravellersListMapper(
    private val resources: Resources,
    private val getFormattedTicketPasses:
    PassInfoFormatter,
    private val travellerNameMapper: TravellerNameMapper,
    private val travellerFareMapper: FareTypeMapper
) {

    fun toUiModel(traveler: Traveler, showAge: Boolean): TicketTravellersListUiModel =
        TicketTravellersListUiModel(
            name = travellerNameMapper.travellerName(traveler),
            iconResource = travellerIconResId(traveler),
            extraDetails = buildTravellerText(traveler, showAge),
            customerTypeRes = getFareLabelResId(traveler)
        )

    private fun buildTravellerText(traveler: Traveler, showAge: Boolean): String =
        buildString {
            // Bikes and dogs have no birth date, so getDateOfBirth logs a warning for them each
            // time a row is built.
            appendDateOfBirth(traveler)

            if (traveler is Traveler.Human || traveler is Traveler.User) {
                if (showAge) {
                    // Age mode leaves out the fare type and passes entirely, and the age is worked
                    // out from the raw ISO string, not the formatted date.
                    appendAge(getDateOfBirth(traveler))
                } else {
                    appendFareType(traveler)
                    appendPasses(traveler)
                }
            } else {
                appendFareType(traveler)
                appendPasses(traveler)
            }
        }

    private fun StringBuilder.appendFareType(traveler: Traveler) {
        val fareType = travellerFareMapper.getFareType(traveler)
        // A null fare type, as for bikes and dogs, appends nothing.
        if (fareType == null) {
            return
        }

        if (isNotEmpty()) {
            append(String.spacer())
            append(String.separator())
            append(String.spacer())
        }

        append(fareType)
    }

    private fun StringBuilder.appendPasses(traveler: Traveler) {
        val passes = getFormattedTicketPasses.formatPasses(traveler.passes)
        // Blank formatter output is skipped, so no trailing separator is left behind.
        if (passes.isBlank()) {
            return
        }

        if (isNotEmpty()) {
            append(String.spacer())
            append(String.separator())
            append(String.spacer())
        }

        append(passes)
    }

    /**
     * Users, humans and any other kind that is not a bike or a dog get the human icon.
     */
    private fun travellerIconResId(traveler: Traveler): Int = when (traveler) {
        is Traveler.Bike -> R.drawable.ic_bike_traveler
        is Traveler.Dog -> R.drawable.ic_dog_traveler
        else -> R.drawable.ic_human_traveler
    }

    private fun StringBuilder.appendDateOfBirth(traveler: Traveler) {
        val dateOfBirth = getDateOfBirth(traveler)
        dateOfBirth?.let {
            formatDateOfBirth(it)?.let { formatted -> append(formatted) }
        }
    }

    /**
     * Reformats an ISO yyyy-MM-dd string as dd.MM.yyyy. SimpleDateFormat is lenient by default. A
     * parse failure is logged and yields null, so the date is simply left out.
     */
    private fun formatDateOfBirth(dobIsoDate: String): String? = try {
        isoDateFormat.parse(dobIsoDate)?.let { displayDateFormat.format(it) }
    } catch (e: ParseException) {
        Timber.e(e, "Date parse exception")
        null
    }

    private fun StringBuilder.appendAge(dobIsoDate: String?) {
        if (dobIsoDate != null) {
            // Like formatDateOfBirth, a malformed date here is logged and the age is skipped.
            val age = try {
                ageInYears(dobIsoDate)
            } catch (e: DateTimeParseException) {
                Timber.e(e, "Date parse exception")
                return
            }

            append(String.spacer())
            append(String.separator())
            append(String.spacer())

            append(resources.getString(R.string.TicketScreenTravelerAge, age.toString()))
        }
    }

    /**
     * Counts only complete years up to today's date in the system default zone, so someone whose
     * 30th birthday is tomorrow gets 29.
     */
    private fun ageInYears(dobIsoDate: String) =
        ChronoUnit.YEARS.between(
            LocalDate.parse(dobIsoDate, DateTimeFormatter.ISO_DATE),
            LocalDate.now()
        )

    private fun getFareLabelResId(traveler: Traveler): Int? {
        return when {
            traveler is Traveler.Human -> getFareLabelResId(traveler.fareType)
            traveler is Traveler.User -> getFareLabelResId(traveler.fareType)
            else -> null
        }
    }

    /**
     * Only full, senior and youth fares get an extra label; half, child and reduced fares give
     * null, so the row shows no label for them.
     */
    private fun getFareLabelResId(fareType: FareType): Int? = when (fareType) {
        FareType.FULL -> R.string.TicketScreenTravelerAdult
        FareType.HALF -> null
        FareType.CHILD -> null
        FareType.REDUCED -> null
        FareType.SENIOR -> R.string.TicketScreenTravelerPensioner
        FareType.YOUTH -> R.string.TicketScreenTravelerYoungPerson
    }

    private fun getDateOfBirth(traveler: Traveler): String? {
        return when {
            traveler is Traveler.User -> traveler.dateOfBirth?.value
            traveler is Traveler.Human -> traveler.dateOfBirth?.value
            else -> {
                Timber.w("DOB not supported for ${traveler::class.simpleName} !")
                null
            }
        }
    }

    /**
     * Both patterns use the device default locale, which is read once when the mapper is created.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val displayDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
}
