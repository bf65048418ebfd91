package com.zalririx.common.list.model

import com.zalririx.common.R
import com.zalririx.common.model.SectionHeaderTextData
import app.list.adapter.ListItemModel

/**
 * Generic section title item.
 */
internal data class TitleItemUiModel(
    private val title: String
) : ListItemModel(
    SectionHeaderTextData(title, title),
    R.layout.item_section_header
)
