package com.zalririx.androidkit.travel.states.notready.model

import androidx.annotation.DrawableRes
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel

/**
 * Represents the model for the "NotReady" travel state: an image, a title, details and
 * up to two actions with their visibility and click handlers.
 */
data class NotReadyStateUiModel(
    @DrawableRes val imageResourceId: Int,
    val title: LabelUiModel,
    val details: LabelUiModel,
    val primaryButtonTitle: LabelUiModel,
    val isPrimaryActionVisible: Boolean,
    val secondaryButtonTitle: LabelUiModel,
    val isSecondaryActionVisible: Boolean,
) : UiModel {

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore both
     * handlers; a copy starts with both null. Null means no click handler is set.
     */
    var primaryButtonInvocation: (() -> Unit)? = null
    var secondButtonInvocation: (() -> Unit)? = null
}
