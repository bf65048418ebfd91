/*
 * Display state for one anonymous companion row: its traveler type, title, optional description,
 * current count and which count buttons are enabled.
 */
package com.zalririx.companions.anonymous.ui.model

import com.zalririx.common.domain.model.OneTimeTravelerType

data class AnonymousCompanionUiModel(
    val title: String,
    val description: Description?,
    val count: Int,
    val minusButtonEnabled: Boolean,
    val plusButtonEnabled: Boolean,
    val type: OneTimeTravelerType
) {

    /**
     * A description is either plain text or text paired with a URL.
     */
    sealed interface Description {

        data class Text(
            val description: String
        ) : Description

        data class Link(
            val description: String,
            val url: String
        ) : Description
    }
}
