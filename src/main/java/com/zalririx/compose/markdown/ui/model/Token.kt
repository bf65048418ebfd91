/*
 * Intermediate tokens between the character scanner and parseInlineTokens; Emphasis records
 * whether its delimiter can open, close, or both.
 */
package com.zalririx.compose.markdown.ui.model

sealed interface Token {

    data class Link(
        val text: String,
        val url: String
    ) : Token

    data class Text(val chars: String) : Token

    data class Emphasis(
        val chars: String,
        val isBeginning: Boolean,
        val isEnd: Boolean
    ) : Token
}
