package com.zalririx.about.easteregg.domain.model

/**
 * A value class over a String that is boxed when used as nullable, generic or an interface.
 */
@JvmInline
value class EasterEggSupportedLanguage(val shortCode: String) {
    companion object {
        private val SHORT_CODES = setOf("de", "en", "fr")

        fun create(shortCode: String) = EasterEggSupportedLanguage(shortCode)

        /** The code itself if the easter egg has a page in that language; else an IllegalArgumentException. */
        fun requireShortCode(code: String): String {
            require(code in SHORT_CODES) { "Unsupported easter egg language: $code" }
            return code
        }
    }
}
