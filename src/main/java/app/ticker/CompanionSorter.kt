package app.ticker

import com.zalririx.common.domain.model.Traveler
import java.text.Collator
import java.util.Comparator
import java.util.Locale

/**
 * Orders travelers: users first, then humans sorted by firstName (primary) and
 * lastName (tie-break), then dogs sorted by petName, then bikes in their original
 * order. First names and pet names are compared through a comparator built from
 * the [Collator] of the current locale.
 */
class CompanionSorter(private val currentLocale: Locale) {
    fun sortCompanions(companions: List<Traveler>): List<Traveler> {
        // Users keep their input order.
        val usersData: List<Traveler.User> =
            companions.filterIsInstance<Traveler.User>()

        val collator = Collator.getInstance(currentLocale)

        // Humans with the same first name are ordered by last name.
        val primaryKey: Comparator<Traveler.Human> = compareBy(collator) { it.firstName }

        val tieBreak: Comparator<Traveler.Human> =
            primaryKey.thenBy { it.lastName }

        // sortedWith is stable, so humans with an equal first and last name keep their input
        // order.
        val sortedHumans = companions.filterIsInstance<Traveler.Human>()
            .sortedWith(tieBreak)

        val sortedDogs: List<Traveler.Dog> =
            companions.filterIsInstance<Traveler.Dog>()
                .sortedWith(compareBy(collator) { it.petName })

        // Bikes are not sorted and keep their input order.
        val bikes: List<Traveler.Bike> =
            companions.filterIsInstance<Traveler.Bike>()

        // Empty input gives an empty list.
        return buildList {
            addAll(usersData)
            addAll(sortedHumans)
            addAll(sortedDogs)
            addAll(bikes)
        }
    }
}
