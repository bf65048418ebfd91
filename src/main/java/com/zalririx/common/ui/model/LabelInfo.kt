/*
 * A read-only contract for a label's already resolved text, plus its color and optional icon
 * resource ids.
 */
package com.zalririx.common.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface LabelInfo {
    val labelText: CharSequence?

    @get:ColorRes
    val labelColor: Int

    val isRequired: Boolean

    @get:DrawableRes
    val iconRes: Int?

    val contentDescription: CharSequence?
}
