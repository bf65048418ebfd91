package com.zalririx.sdk.api.domains

/**
 * A language by its IETF tag, e.g. "en" or "de-CH".
 */
data class Language private constructor(val languageTag: String) {
    companion object {
        @JvmStatic
        fun of(languageTag: String): Language = Language(languageTag)
    }
}
