/*
 * Header settings: text, content description and visibility are mutable after creation, with
 * visibility starting as View.VISIBLE.
 */
package com.zalririx.common.model

import android.view.View

data class SectionHeaderTextData(
        var text: CharSequence? = null,
        var contentDescription: CharSequence? = null,
        val isRequired: Boolean = false,
        val backgroundColor: Int? = null,
        var visibility: Int = View.VISIBLE,
)
