/*
 * Builds the fixed alert shown when no web view is available: an illustration, a title, a message,
 * a dismiss secondary button and a primary button. Every label is passed as a string resource id,
 * so no Resources lookup happens here, and each call builds the same fields.
 */
package banner

import com.zalririx.common.R as CommonResources
import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.common.ui.model.ButtonActionUiModel
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.Visibility

class NoWebViewAlertMapper {

  fun createNoWebViewAlert(data: Unit) = MessageAlertUiModel(
    icon = DrawableResUiModel(CommonResources.drawable.illu_clouds_bus_dark),
    iconVisibility = Visibility.VISIBLE,
    title = StringResLabelUiModel(CommonResources.string.NoWebViewAvailableTitle),
    description = StringResLabelUiModel(CommonResources.string.NoWebViewAvailableMessage),
    secondaryAction = ButtonActionUiModel(StringResLabelUiModel(CommonResources.string.MessageAlertDismiss)),
    primaryAction = ButtonActionUiModel(StringResLabelUiModel(CommonResources.string.NoWebViewAvailablePrimaryButton))
  )
}
