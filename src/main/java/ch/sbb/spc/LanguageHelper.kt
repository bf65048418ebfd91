/*
 * Picks the UI language code: the first match of the default locales among de, fr, it and en,
 * falling back to de.
 */
package ch.sbb.spc

import android.os.LocaleList

object LanguageHelper {

    private val languages = arrayOf("de", "fr", "it", "en")
    private const val defaultLanguage = "de"

    @JvmStatic
    fun getLanguage(): String {
        return LocaleList.getDefault().getFirstMatch(languages)?.language?.takeIf { it in languages } ?: defaultLanguage
    }
}
