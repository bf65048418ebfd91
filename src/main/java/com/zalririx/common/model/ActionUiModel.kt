/*
 * Contract for an action: a label to resolve plus its visibility.
 */
package com.zalririx.common.model

import com.zalririx.common.ui.model.Visibility

interface ActionUiModel : UiModel {
    val text: LabelUiModel
    val visibility: Visibility
}
