/*
 * Contract for a UI action: a label that resolves to text, plus a visibility.
 */
package com.zalririx.common.ui.model

interface ActionUiModel : UiModel {
    val text: LabelUiModel
    val visibility: Visibility
}
