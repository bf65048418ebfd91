/*
 * Immutable document model: blocks holding inline runs, each run plain text or a link with its own
 * bold and italic flags. The inline parsers in this package build the Inline lists.
 */
package com.zalririx.compose.markdown.ui.model

data class Markdown(val blocks: List<Block>) {

    sealed interface Block {
        val content: List<Inline>

        data class Paragraph(override val content: List<Inline>) : Block

        data class UnorderedListItem(override val content: List<Inline>) : Block
    }

    sealed interface Inline {
        data class Text(
            val text: String,
            val isBold: Boolean,
            val isItalic: Boolean,
        ) : Inline

        data class Link(
            val text: String,
            val url: String,
            val isBold: Boolean,
            val isItalic: Boolean,
        ) : Inline
    }
}
