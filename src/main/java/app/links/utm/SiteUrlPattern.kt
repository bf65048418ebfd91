package app.links.utm

import java.util.regex.Pattern

object SiteUrlPattern {

    // Matches links to the own website, with or without scheme and "www." prefix.
    val pattern: Pattern = Pattern.compile("(https?://(?:www\\.|(?!www))transitsite\\.\\S{2,}|www\\.transitsite\\.\\S{2,})", Pattern.CASE_INSENSITIVE)
}
