/*
 * Holds a country row with its optional name and phone code, and builds a flag emoji from the
 * two-letter region code.
 */
package com.zalririx.androidkit.login.countrylist

import androidx.annotation.Keep
import java.util.Locale
import com.zalririx.common.domain.model.PhoneCode

@Keep
data class Country(val regionCode: String, val name: String?, val phoneCode: PhoneCode?) {
    // Maps each letter of the region code to its regional indicator symbol.
    val flag: String
        get() {
            // Locale turns the code to upper case; for example 'U' (85) gives 85 - 65 + 127462 =
            // 127482. A code shorter than two characters makes codePointAt throw.
            val country = Locale("", regionCode).country
            val firstLetter = Character.codePointAt(country, 0) - ASCII_OFFSET + FLAG_OFFSET
            val secondLetter = Character.codePointAt(country, 1) - ASCII_OFFSET + FLAG_OFFSET
            return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
        }

    companion object {
        private const val ASCII_OFFSET = 65
        private const val FLAG_OFFSET = 127462
    }
}
