/*
 * Journey detail for display, whose stations are typed as generic list items rather than station
 * models.
 */
package com.zalririx.androidkit.journey.details.domain.model

import app.list.adapter.ListItemModel
import com.zalririx.common.ui.model.UiModel

data class JourneyDetailUiModel(
    val checkIn: JourneyStepUiModel.CheckIn,
    val stations: List<ListItemModel>,
    val checkOut: JourneyStepUiModel.CheckOut
) : UiModel
