/*
 * Pairs the validity header label with the description text that the region details view model
 * posts.
 */
package app.region.details

import com.zalririx.common.ui.model.ArgumentsLabelUiModel
import com.zalririx.common.ui.model.StringLabelUiModel
import com.zalririx.common.ui.model.UiModel

data class RegionDetailsUiModel(
    val validityLabel: ArgumentsLabelUiModel,
    val description: StringLabelUiModel
) : UiModel
