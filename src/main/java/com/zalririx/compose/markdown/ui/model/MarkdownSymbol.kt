package com.zalririx.compose.markdown.ui.model

internal enum class MarkdownSymbol(val value: Char) {
    LIST('-'),
    EMPHASIS('_'),
    LINK_NAME_OPEN('['),
    LINK_NAME_CLOSE(']'),
    LINK_URL_OPEN('('),
    LINK_URL_CLOSE(')'),
    ESCAPE('\\');

    companion object {
        /**
         * Every symbol, the backslash included, can be escaped, so "\\" yields one backslash.
         */
        val allEscapableChars: Set<Char> = entries.map { it.value }.toSet() +
                // Other non-symbols for which we want to support explicit escaping with backslash
                setOf('*', '{', '}', '<', '>', '#', '+', '.', '!', '|')

    }
}
