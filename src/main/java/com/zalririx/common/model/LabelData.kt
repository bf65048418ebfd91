/*
 * Adapts plain label fields to LabelInfo by exposing private properties through overridden
 * getters. Text and contentDescription stay mutable, while the other fields are fixed.
 */
package com.zalririx.common.model

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.zalririx.common.ui.R as UiResources
import com.zalririx.common.ui.model.LabelInfo

data class LabelData(
    private var text: CharSequence? = null,
    override var contentDescription: CharSequence? = null,
    @DrawableRes private val backgroundColor: Int? = null,
    @StyleRes private val textAppearance: Int = UiResources.style.RegularDark,
    override val isRequired: Boolean = false,
) : LabelInfo {

    override val labelText: CharSequence?
        get() = text

    /**
     * iconRes returns the value stored as backgroundColor, so that value must be a drawable
     * resource id.
     */
    @get:DrawableRes
    override val iconRes: Int?
        get() = backgroundColor

    @get:StyleRes
    override val labelColor: Int
        get() = textAppearance

}
