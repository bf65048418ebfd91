/*
 * Summary text tagged with a type; the one-argument constructor defaults to NORMAL, and
 * copyWithText changes the text but keeps the type.
 */
package com.zalririx.pass.ui.summary.model

data class PassesSummaryUiModel(
    val text: String,
    val type: PassesSummaryType
) {
    constructor(text: String) : this(text, type = PassesSummaryType.NORMAL)

    companion object {
        fun copyWithText(model: PassesSummaryUiModel, text: String) = model.copy(text = text)
    }
}
