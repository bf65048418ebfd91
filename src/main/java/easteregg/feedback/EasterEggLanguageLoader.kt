/*
 * Reads the user's language from the repository and turns it into a supported language; a
 * repository failure passes through unchanged.
 */
package easteregg.feedback

import com.zalririx.about.easteregg.domain.model.EasterEggSupportedLanguage

internal class EasterEggLanguageLoader(private val userRepository: UserRepository) {

    suspend fun loadLanguage(): Result<EasterEggSupportedLanguage> {
        return userRepository.fetchLanguage().map { rawLanguage ->
            val normalizedLanguage = when (rawLanguage) {
                "de", "en", "fr" -> rawLanguage
                else -> "en"
            }
            EasterEggSupportedLanguage.create(
                EasterEggSupportedLanguage.requireShortCode(normalizedLanguage)
            )
        }
    }
}
