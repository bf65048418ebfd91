/*
 * Returns the provider's country matching the injected locale's region, otherwise the first
 * country, which fails on an empty list.
 */
package country

import com.zalririx.common.domain.model.Country
import java.util.Locale

class DefaultCountrySelector(
    private val countriesProvider: CountriesProvider,
    private val locale: Locale
) {
    fun getDefaultCountry(): Country {
        val countries = countriesProvider.getCountries()
        return countries.find { it.regionCode == locale.country } ?: countries[0]
    }
}
