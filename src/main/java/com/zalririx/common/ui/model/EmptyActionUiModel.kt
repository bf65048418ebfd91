package com.zalririx.common.ui.model

/**
 * UiModel representing a non-rendered action button.
 */
data class EmptyActionUiModel(
    override val text: LabelUiModel = EmptyLabelUiModel,
    override val visibility: Visibility = Visibility.GONE,
) : ActionUiModel
