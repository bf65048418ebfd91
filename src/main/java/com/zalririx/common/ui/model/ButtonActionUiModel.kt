/*
 * Concrete button action that stays visible unless another visibility is passed in.
 */
package com.zalririx.common.ui.model

data class ButtonActionUiModel(
    override val text: LabelUiModel,
    override val visibility: Visibility = Visibility.VISIBLE
) : ActionUiModel
