/*
 * Country record whose display label is its emoji, a space, then its calling code.
 */
package address

data class CountryModel(val isoCode: String, val countryName: String, val callingCode: String, val emoji: String) {
    fun getDisplayLabel(): String {
        return "$emoji $callingCode"
    }
}
