/*
 * Text with an optional background colour; its appearance defaults to the RegularDark style, and
 * the text stays mutable.
 */
package com.zalririx.common.model

import com.zalririx.common.ui.R as UiResources

data class TextData(
        var text: CharSequence? = null,
        val backgroundColor: Int? = null,
        val textAppearance: Int = UiResources.style.RegularDark,
)
