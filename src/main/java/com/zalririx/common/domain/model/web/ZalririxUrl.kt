/*
 * Wraps a URL string as an inline value class and offers a fixed default instance.
 */
package com.zalririx.common.domain.model.web

import java.util.regex.Pattern

@JvmInline
value class ZalririxUrl(
    val value: String
) {
    init {
        // The match result is not used; every value is accepted.
        ZALRIRIX_URL_PATTERN.matcher(value).matches()
    }

    companion object {

        private const val DEFAULT_URL = "https://transitco.example"

        private val ZALRIRIX_URL_PATTERN: Pattern =
            Pattern.compile("(https?://(?:www\\.|(?!www))transitco\\.[^\\s]{2,}|www\\.transitco\\.[^\\s]{2,})", Pattern.CASE_INSENSITIVE)

        /**
         * Every call returns an equal value, since equality of an inline class compares the
         * wrapped string.
         */
        fun getDefault(): ZalririxUrl {
            return ZalririxUrl(DEFAULT_URL)
        }
    }
}
