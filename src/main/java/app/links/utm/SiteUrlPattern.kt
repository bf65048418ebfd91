package app.links.utm

import java.util.regex.Pattern

object SiteUrlPattern {

    // Matches links to the own website, with or without scheme and "www." prefix.
    val pattern: Pattern = Pattern.compile("(https?://(?:www\\.|(?!www))transitsite\\.[^\\s/?#:.]{2,}(?![^\\s/?#:])\\S*|www\\.transitsite\\.[^\\s/?#:.]{2,}(?![^\\s/?#:])\\S*)", Pattern.CASE_INSENSITIVE)
}
