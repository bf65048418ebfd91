/*
 * Turns a flat token list into styled inline runs. Each opening emphasis delimiter is paired with
 * a later closing one of the same chars, and the tokens between are parsed recursively and made
 * bold ("__") or italic ("_"). Unmatched delimiters fall back to literal text, and a final pass
 * merges adjacent Text runs with identical styling.
 */
package com.zalririx.compose.markdown.ui.model

import com.zalririx.compose.markdown.ui.model.Markdown.Inline
import com.zalririx.compose.markdown.ui.model.Markdown.Inline.Link
import com.zalririx.compose.markdown.ui.model.Markdown.Inline.Text

internal fun parseInlineTokens(tokens: List<Token>): List<Inline> {
    val rawResult = ArrayList<Inline>()
    var i = 0
    while (i < tokens.size) {
        when (val token = tokens[i]) {
            is Token.Text -> rawResult.add(Text(token.chars, false, false))
            is Token.Link -> rawResult.add(Link(token.text, token.url, false, false))
            is Token.Emphasis -> {
                // A token that can both open and close is treated as an opener here.
                if (token.isBeginning) {
                    val isBold = token.chars.length == 2
                    // The first later closer with the same chars wins, so a same-length opener in
                    // between is not nested.
                    val endIndex = tokens.subList(i + 1, tokens.size)
                        .indexOfFirst { it is Token.Emphasis && it.chars == token.chars && it.isEnd }

                    if (endIndex == -1) {
                        rawResult.add(Text(token.chars, false, false))
                    } else {
                        // The inner range excludes both delimiters, and inner styles are OR'd with
                        // this span's, so "_a __b__ c_" makes b both bold and italic.
                        val styledTokens = parseInlineTokens(tokens.subList(i + 1, i + endIndex + 1))
                            .map {
                                when (it) {
                                    is Link -> it.copy(isBold = it.isBold || isBold, isItalic = it.isItalic || !isBold)
                                    is Text -> it.copy(isBold = it.isBold || isBold, isItalic = it.isItalic || !isBold)
                                }
                            }
                        rawResult.addAll(styledTokens)
                        // Puts i on the closing delimiter, and the i++ below skips it: an opener
                        // at 0 with endIndex 1 leaves i at 2, then 3.
                        i += endIndex + 1
                    }
                } else {
                    rawResult.add(Text(token.chars, false, false))
                }
            }
        }
        i++
    }
    // Combine adjacent text by concatenation
    val result = mutableListOf<Inline>()
    rawResult.forEach {
        val last = result.lastOrNull()
        when {
            last is Text && it is Text
                    && last.isBold == it.isBold
                    && last.isItalic == it.isItalic -> {
                result.removeAt(result.lastIndex)
                result.add(
                    Text(
                        last.text + it.text,
                        last.isBold,
                        last.isItalic
                    )
                )
            }

            else -> result.add(it)
        }
    }

    return result
}
