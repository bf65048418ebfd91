/*
 * Holds the header and description resource IDs for one section.
 */
package com.zalririx.about.ui.model

data class AboutCompanySectionUiModel(
    val headerRes: Int,
    val descriptionRes: Int
)
