/*
 * Holds a card's message text, a button label integer and a drawable resource for display as a
 * UiModel.
 */
package com.zalririx.common.model

import androidx.annotation.DrawableRes
import com.zalririx.common.ui.model.UiModel

data class MessageCardUiModel(
    val message: String,
    val buttonTextResId: Int,
    @DrawableRes
    val imageResId: Int
) : UiModel
