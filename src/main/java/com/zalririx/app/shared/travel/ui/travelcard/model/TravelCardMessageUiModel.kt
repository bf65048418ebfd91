/*
 * Describes one card message as a type, a title and body text, plus an optional Action and
 * optional progress, either of which may be null.
 */
package com.zalririx.app.shared.travel.ui.travelcard.model

import unnamed.TravelCardMessageProgress
import unnamed.TravelCardMessageType

data class TravelCardMessageUiModel(
    val type: TravelCardMessageType,
    val title: String,
    val message: String,
    val action: Action?,
    val progress: TravelCardMessageProgress?,
) {
    /**
     * Pairs a button label with one ActionType.
     */
    data class Action(
        val label: String,
        val type: ActionType,
    )

    /**
     * Seven action kinds; a when that lists all of them needs no else branch.
     */
    enum class ActionType {
        OPEN_APP_SETTINGS,
        OPEN_LOCATION_SETTINGS,
        OPEN_CONTACT_US,
        OPEN_PAYMENT_SETTINGS,
        OPEN_COMPANIONS,
        OPEN_ACCOUNT_SETTINGS,
        OPEN_APP_STORE,
    }
}
