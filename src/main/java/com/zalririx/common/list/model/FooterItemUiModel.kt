/*
 * Builds a section footer list item whose data is the text and background color packed into
 * TextData.
 */
package com.zalririx.common.list.model

import app.list.adapter.ListItemModel

import com.zalririx.common.R
import com.zalririx.common.model.TextData

data class FooterItemUiModel(
    private val text: String,
    private val backgroundColor: Int
) : ListItemModel(
    TextData(text, backgroundColor), R.layout.item_section_footer
)
