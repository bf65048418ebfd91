/*
 * Returns the default locale's language code when it is in a fixed supported list, otherwise "en".
 */
package app.ui

import java.util.Locale

class LanguageResolver(private val defaultLocale: Locale) {

    private val supportedLanguages = listOf("en", "da", "de", "fr", "nl", "it", "gsw", "cs")

    /**
     * Example: "gsw" is returned as is, while "es" falls back to "en".
     */
    fun resolveLanguage(): String = if (isSupportedLanguage(defaultLocale.language)) defaultLocale.language else DEFAULT_LANGUAGE

    private fun isSupportedLanguage(language: String) = language in supportedLanguages

    companion object {
        private const val DEFAULT_LANGUAGE = "en"
    }
}
