/*
 * Holds the fixed content of a not-ready screen, with click handlers attached after construction.
 */
package app.notready

import androidx.annotation.DrawableRes
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel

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
     * Declared in the body, so equals, hashCode and copy ignore both handlers, and a copy starts
     * with them null.
     */
    var primaryAction: (() -> Unit)? = null
    var secondaryAction: (() -> Unit)? = null
}
