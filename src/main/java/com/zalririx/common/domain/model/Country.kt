package com.zalririx.common.domain.model

import java.util.Locale

/**
 * Holds a country's region code, name and phone code.
 */
data class Country(
    val regionCode: String,
    val name: String?,
    val phoneCode: PhoneCode?
) {
    // Builds the flag emoji from the regional indicator symbols of the two region code letters
    val flagEmoji: String
        get() {
            // Locale uppercases the code; with under two characters, codePointAt below throws.
            val country = Locale("", regionCode).country
            // Maps 'A' (65) to indicator U+1F1E6 (127462); CH gives U+1F1E8, U+1F1ED.
            val firstChar = Character.codePointAt(country, 0) - ASCII_OFFSET + FLAG_OFFSET
            val secondChar = Character.codePointAt(country, 1) - ASCII_OFFSET + FLAG_OFFSET
            return String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
        }

    companion object {
        private const val ASCII_OFFSET = 65
        private const val FLAG_OFFSET = 127_462
    }
}
