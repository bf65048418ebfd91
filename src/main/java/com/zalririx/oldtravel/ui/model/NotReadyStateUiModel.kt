/*
 * Holds the content of a not-ready screen: image, texts and two optional buttons with their
 * visibility.
 */
package com.zalririx.oldtravel.ui.model

import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel

data class NotReadyStateUiModel(
    val imageResourceId: Int,
    val title: LabelUiModel,
    val details: LabelUiModel,
    val primaryButtonTitle: LabelUiModel,
    val isPrimaryActionVisible: Boolean,
    val secondaryButtonTitle: LabelUiModel,
    val isSecondaryActionVisible: Boolean,
) : UiModel {
    /**
     * The button callbacks sit outside the constructor, so equals and copy ignore them, and each
     * instance starts with none.
     */
    var primaryButtonInvocation: (() -> Unit)? = null
    var secondButtonInvocation: (() -> Unit)? = null
}
