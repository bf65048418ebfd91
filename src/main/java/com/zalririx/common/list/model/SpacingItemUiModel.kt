/*
 * Supplies a list row that carries empty text data and uses the spacing layout.
 */
package com.zalririx.common.list.model

import com.zalririx.common.R
import unnamed.EmptyTextData
import app.list.adapter.ListItemModel

/**
 * Takes no parameters, so every instance passes identical values to ListItemModel.
 */
internal class SpacingItemUiModel : ListItemModel(
    textData = EmptyTextData,
    layoutResId = R.layout.item_spacing
)
