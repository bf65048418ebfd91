/*
 * Sorts companions by display name with a Collator for the supplied locale, so the order follows
 * that language's rules rather than raw character codes.
 */
package app.companion

import com.zalririx.companions.domain.model.TravelCompanion
import java.text.Collator
import java.util.Locale

class CompanionSorter(private val currentLocale: Locale) {
    private class DisplayNameComparator(private val comparator: Comparator<in String?>) :
        Comparator<TravelCompanion> {
        override fun compare(o1: TravelCompanion, o2: TravelCompanion): Int {
            return comparator.compare(o1.displayName, o2.displayName)
        }
    }

    fun sortByDisplayName(companions: List<TravelCompanion>): List<TravelCompanion> {
        val collator = Collator.getInstance(currentLocale)
        // nullsLast makes any null display name sort after every non-null one.
        val comparator = nullsLast(collator)
        return companions.sortedWith(DisplayNameComparator(comparator))
    }
}
