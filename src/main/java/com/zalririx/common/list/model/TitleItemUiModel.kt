package com.zalririx.common.list.model

import com.zalririx.common.R
import com.zalririx.common.model.SectionHeaderTextData
import unnamed.ListItemModel

/**
 * Generic section title item.
 */
internal data class TitleItemUiModel(
    private val title: String
) : ListItemModel(
    textData = SectionHeaderTextData(title, title),
    layoutResId = R.layout.item_section_header
)
