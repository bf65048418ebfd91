/*
 * Turns paragraph strings into styled inline runs. parseMarkdown scans each paragraph char by
 * char, sending '[' to parseMarkdownLink and '_' to parseMarkdownEmphasis, and turning other
 * stretches into Token.Text with escapes removed. Each helper returns a token plus the count of
 * consumed chars, which advances the scan index. The tokens then go through parseInlineTokens, and
 * paragraphs are joined by newline runs.
 */
package com.zalririx.compose.markdown.ui.model

import com.zalririx.compose.markdown.ui.model.Markdown.Inline
import com.zalririx.compose.markdown.ui.model.Markdown.Inline.Text
import com.zalririx.compose.markdown.ui.model.MarkdownSymbol.EMPHASIS
import com.zalririx.compose.markdown.ui.model.MarkdownSymbol.ESCAPE
import com.zalririx.compose.markdown.ui.model.MarkdownSymbol.LINK_NAME_CLOSE
import com.zalririx.compose.markdown.ui.model.MarkdownSymbol.LINK_NAME_OPEN
import com.zalririx.compose.markdown.ui.model.MarkdownSymbol.LINK_URL_CLOSE
import com.zalririx.compose.markdown.ui.model.MarkdownSymbol.LINK_URL_OPEN
import com.zalririx.compose.markdown.ui.model.MarkdownSymbol.LIST
import unnamed.AppLogger

/**
 * Needs at least two chars, so a lone "-" is not a list item; the marker is not stripped.
 */
internal fun String.isListItem() = length > 1 && this[0] == LIST.value

internal fun parseMarkdown(paragraphs: List<String>): List<Inline> {
    val inlines = mutableListOf<Inline>()
    paragraphs.forEachIndexed { index, paragraph ->
        val tokens = mutableListOf<Token>()
        var i = 0
        while (i < paragraph.length) {
            when (paragraph[i]) {
                // A failed match yields Token.Text("[") with count 1, so the scan moves on by one
                // char.
                LINK_NAME_OPEN.value -> parseMarkdownLink(paragraph.substring(i)).also {
                    i += it.second
                    tokens.add(it.first)
                }

                EMPHASIS.value -> parseMarkdownEmphasis(paragraph.substring(i), paragraph.getOrNull(i - 1)).also {
                    i += it.second
                    tokens.add(it.first)
                }

                else -> {
                    val text = StringBuilder()
                    while (
                        i < paragraph.length &&
                        paragraph[i] != EMPHASIS.value &&
                        paragraph[i] != LINK_NAME_OPEN.value
                    ) {
                        // Handle escaping symbols and avoid adding escape chars to text
                        if (paragraph[i] == ESCAPE.value && i + 1 < paragraph.length
                            && MarkdownSymbol.allEscapableChars.contains(paragraph[i + 1])) {
                            // An escaped '_' or '[' lands in plain text and never reaches the link
                            // or emphasis parsers; a backslash before any other char is kept.
                            text.append(paragraph[i + 1])
                            i += 2
                            continue
                        }

                        text.append(paragraph[i])
                        i++
                    }
                    tokens.add(Token.Text(text.toString()))
                }
            }
        }
        inlines.addAll(parseInlineTokens(tokens))
        // The newline run is added outside parseInlineTokens, so it is never merged with
        // neighbouring text; an empty paragraph still adds one.
        if (index != paragraphs.size - 1) {
            // Insert "\n" only if we are not at the last paragraph
            inlines.add(Text("\n", false, false))
        }
    }
    return inlines
}

// Parses "[name](url)" at the start of the text; returns the token and the number of consumed chars
private fun parseMarkdownLink(text: String): Pair<Token, Int> {
    if (text.isEmpty() || text[0] != LINK_NAME_OPEN.value) {
        AppLogger.e(IllegalArgumentException("parseMarkdownLink is called on text not beginning with link symbol"))
    }
    // Stops at the first ']' not preceded by a backslash; that backslash stays in the extracted
    // name.
    var nameEnd = 1
    while (nameEnd < text.length &&
        (text[nameEnd] != LINK_NAME_CLOSE.value || text[nameEnd - 1] == ESCAPE.value)
    ) {
        nameEnd++
    }
    // '(' must directly follow ']', and the URL ends at the first ')': "[a](b) x" gives Link("a",
    // "b") and 6 consumed chars.
    val urlOpen = nameEnd + 1
    var urlEnd = urlOpen
    while (urlEnd < text.length && text[urlEnd] != LINK_URL_CLOSE.value) {
        urlEnd++
    }
    // If no ']' was found, nameEnd equals the length, and the urlOpen check stops the indexing.
    return if (text.isNotEmpty() && text[0] == LINK_NAME_OPEN.value && urlOpen < text.length
        && text[nameEnd] == LINK_NAME_CLOSE.value
        && text[urlOpen] == LINK_URL_OPEN.value && urlEnd < text.length
        && text[urlEnd] == LINK_URL_CLOSE.value
    ) {
        Token.Link(text.substring(1, nameEnd), text.substring(nameEnd + 2, urlEnd)) to urlEnd + 1
    } else {
        Token.Text(text.take(1)) to 1
    }
}

// Parses "_" or "__" at the start of the text; returns the token and the number of consumed chars
private fun parseMarkdownEmphasis(text: String, previousChar: Char?): Pair<Token, Int> {
    // The previous char, null at index 0, lets the delimiter close a span only if it is not
    // whitespace.
    val isEnd = previousChar != null && !previousChar.isWhitespace()
    // A third underscore is left for the next call.
    val symbolLength = if (text.length > 1 && text[1] == EMPHASIS.value) 2 else 1
    // "x__y" gives Emphasis("__", true, true) and 2 consumed chars.
    val isBeginning = text.length > symbolLength && !text[symbolLength].isWhitespace()
    return when {
        text.isEmpty() || text[0] != EMPHASIS.value -> {
            AppLogger.e(IllegalArgumentException("parseMarkdownEmphasis is called on text not beginning with emphasis symbol"))
            Token.Text(text.take(1)) to 1
        }

        // An underscore with whitespace or a string edge on both sides, as in "a _ b", stays
        // literal.
        !isBeginning && !isEnd -> Token.Text(text.take(1)) to 1

        else -> Token.Emphasis(text.take(symbolLength), isBeginning, isEnd) to symbolLength
    }
}
