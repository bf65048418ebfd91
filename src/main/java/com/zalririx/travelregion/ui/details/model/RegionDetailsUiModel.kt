/*
 * Holds the validity label and description that the region details screen shows, together as one
 * UI model.
 */
package com.zalririx.travelregion.ui.details.model

import com.zalririx.common.ui.model.ArgumentsLabelUiModel
import com.zalririx.common.ui.model.StringLabelUiModel
import com.zalririx.common.ui.model.UiModel

data class RegionDetailsUiModel(
  val validityLabel: ArgumentsLabelUiModel,
  val description: StringLabelUiModel
) : UiModel
