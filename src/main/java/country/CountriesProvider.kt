/*
 * Builds the country list from the regions libphonenumber supports, each with its display name and
 * "+" calling code. The default locale's country is taken out while filtering and the rest are
 * sorted by name. The priority countries move to the front, still in name order, and the default
 * country goes first.
 */
package country

import com.zalririx.common.domain.model.Country
import com.zalririx.common.domain.model.PhoneCode
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

class CountriesProvider(private val phoneNumberUtil: PhoneNumberUtil) {

    fun getCountries(): List<Country> {
        var defaultCountry: Country? = null ;
        val countries = phoneNumberUtil.supportedRegions
            .map { countryCode ->
                val phoneCode = "+" + phoneNumberUtil.getCountryCodeForRegion(countryCode)

                val locale = Locale("", countryCode)
                Country(countryCode, locale.displayCountry, PhoneCode(phoneCode))
            }
            .filter { country ->
                if (country.regionCode == Locale.getDefault().country) {
                    // The filter also captures the default country; it stays null if that region
                    // is not supported, and then nothing is put first.
                    defaultCountry = country;
                    false
                } else {
                    true
                }
            }
            .toMutableList()

        if (countries.size >  1) {
            countries.sortWith(CountryComparator())
        }

        // Order: the default locale's country, then the priority countries, then the rest by name
        val priorityCountries = mutableSetOf("CH", "LI", "DE", "AT", "GB", "FR", "NL")
        defaultCountry?.let { priorityCountries.remove(it.regionCode) }

        val frequentlyUsedCountries = countries.filter { priorityCountries.contains(it.regionCode) }

        // Removing and reinserting at index 0 keeps the priority countries in their sorted name
        // order.
        countries.removeAll(frequentlyUsedCountries)

        countries.addAll(0, frequentlyUsedCountries)

        defaultCountry?.let { countries.add(0, it)}

        return countries
    }

    private class CountryComparator : Comparator<Country> {
        override fun compare(country1: Country, country2: Country): Int {
            return compareValues(country1.name, country2.name)
        }
    }
}
