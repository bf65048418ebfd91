/*
 * Describes the company screen: an optional logo, main text and ordered sections.
 */
package com.zalririx.about.ui.model

data class AboutCompanyUiModel(
    val logoRes: Int?,
    val mainTextRes: Int,
    val secondarySections: List<AboutCompanySectionUiModel>
)
