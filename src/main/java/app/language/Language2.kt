/*
 * Maps two-letter language codes to a fixed set of languages, each of which carries its own ual_
 * code string, with OTHER as the catch-all.
 */
package app.language

enum class Language2(
    val code: String
) {
    ENGLISH(
        code = "ual_english"
    ),
    GERMAN(
        code = "ual_german"
    ),
    FRENCH(
        code = "ual_french"
    ),
    DANISH(
        code = "ual_danish"
    ),
    DUTCH(
        code = "ual_dutch"
    ),
    OTHER(
        code = "ual_other"
    );

    companion object {
        fun fromCode(
            language: String
        ): Language2 {
            // Only these exact lowercase inputs match, and the enum's own code property is not
            // consulted, so fromCode(ENGLISH.code) returns OTHER.
            return when (language) {
                "en" -> ENGLISH
                "fr" -> FRENCH
                "da" -> DANISH
                "de" -> GERMAN
                "nl" -> DUTCH
                else -> OTHER
            }
        }
    }
}
