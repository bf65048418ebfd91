/*
 * Filters a country list by search text, keeping countries whose name, region code or phone code
 * contains it, ignoring case; empty text returns the list unchanged.
 */
package app.auth.phone

import com.zalririx.common.domain.model.Country

internal class CountrySearchFilter {

    private fun Country.match(search: String): Boolean =
        name.orEmpty().contains(search, ignoreCase = true) ||
            regionCode.contains(search, ignoreCase = true) ||
            (phoneCode?.value ?: "").contains(search, ignoreCase = true)

    fun filterCountries(
        text: String,
        countries: List<Country>
    ): List<Country> = if (text.isEmpty()) {
        countries
    } else countries.filter { it.match(text) }
}
