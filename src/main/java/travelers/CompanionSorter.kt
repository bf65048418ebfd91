/*
 * Orders companions by traveler type: users first, then humans, dogs and bikes. Users keep their
 * input order, while each of the other three groups is sorted by fare display name with a collator
 * for the given locale, so accents and case follow that language's rules.
 */
package travelers

import com.zalririx.common.domain.model.TravelerDetails
import com.zalririx.common.domain.model.TravelerType
import java.text.Collator
import java.util.Locale

class CompanionSorter(private val currentLocale: Locale) {
    /**
     * Only these four types reach the result; e.g. [bike B, user U, human Zoe, human Ana] becomes
     * [U, Ana, Zoe, B].
     */
    fun sortCompanions(companions: List<TravelerDetails>): List<TravelerDetails> {
        val users = companions.filter { it.travelerType == TravelerType.USER }
        val humans = companions.filter { it.travelerType == TravelerType.HUMAN }
            .sortedWith(compareBy(Collator.getInstance(currentLocale)) { it.fareDisplayName })
        val dogs = companions.filter { it.travelerType == TravelerType.DOG }
            .sortedWith(compareBy(Collator.getInstance(currentLocale)) { it.fareDisplayName })
        val bikes = companions.filter { it.travelerType == TravelerType.BIKE }
            .sortedWith(compareBy(Collator.getInstance(currentLocale)) { it.fareDisplayName })
        return buildList {
            addAll(users)
            addAll(humans)
            addAll(dogs)
            addAll(bikes)
        }
    }
}
