/*
 * Builds an Accept-Language header value from the configuration's locale list, giving each tag a
 * quality that falls by 0.1 per position.
 */
package app.locale2

import android.content.res.Configuration

internal class AndroidLocaleProvider(private val configuration: Configuration) :
    AcceptLanguageProvider {
    companion object {}
    override val acceptLanguage: String
        get() : String {
            return (languageTags).formatLanguageHeader()
        }

    val languageTags: List<String>
        get() : List<String> {
            return configuration.locales.toLanguageTags().split(",")
        }

    /**
     * For example, the tags ["en-US", "de"] produce "en-US;q=1.0, de;q=0.9".
     */
    private fun List<String>.formatLanguageHeader(): String {
        return this.mapIndexed { index, entry: String ->
            entry + ";q=${1.0 - (index * 0.1)}"
        }.joinToString(", ")
    }
}
