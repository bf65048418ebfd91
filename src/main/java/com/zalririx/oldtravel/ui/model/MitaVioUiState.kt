/*
 * Holds the visibility, icon resource and content description of an icon. The no-argument
 * constructor gives a hidden state with an empty description.
 */
package com.zalririx.oldtravel.ui.model

import com.zalririx.common.resources.R

data class MitaVioUiState(
    val contentDescription: String,
    val iconRes: Int,
    val isVisible: Boolean
) {
    constructor(): this("", R.drawable.ic_smart_stop_dark, false)

    // Hash and string follow the order visibility, icon, description.
    override fun hashCode(): Int {
        // The generated equals still compares the same three fields, so equal states hash equally.
        var result = isVisible.hashCode()
        result = 31 * result + iconRes.hashCode()
        result = 31 * result + contentDescription.hashCode()
        return result
    }

    override fun toString(): String =
        "MitaVioUiState(isVisible=$isVisible, iconRes=$iconRes, contentDescription=$contentDescription)"
}
