/*
 * Turns a DravaTra SDK state into a warning model by choosing a title resource, a message resource
 * and a reason, then wrapping the resources as labels.
 */
package app.dravatra

import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.ui.model.StringResLabelUiModel

class DravaTraUiModelMapper {

    fun toUiModel(data: SdkState.SdkStateDravaTra): DravaTraUiModel {
        // Each of these is assigned exactly once in every branch of the when below, which the
        // compiler enforces before they are read.
        val titleRes: Int
        val messageRes: Int
        val reason: DravaTraUiModel.Reason
        // Branch order sets priority: a state with both an accuracy issue and power saving on maps
        // to WRONG_ACCURACY, and any state matching neither falls to OTHER with the generic
        // no-permission title.
        when {
            data.hasLocationAccuracyIssue() -> {
                titleRes = R.string.DravaTraLocationWrongAccuracyTitle
                messageRes = R.string.DravaTraLocationWrongAccuracyDescription
                reason = DravaTraUiModel.Reason.WRONG_ACCURACY
            }
            data.isPowerSavingEnabled -> {
                titleRes = R.string.PowerSavingDravaTraErrorTitle
                messageRes = R.string.PowerSavingDravaTraErrorDescription
                reason = DravaTraUiModel.Reason.POWER_SAVING
            }
            else -> {
                titleRes = R.string.NoPermissionErrorTitle
                messageRes = R.string.DravaTraWarningNotificationText
                reason = DravaTraUiModel.Reason.OTHER
            }
        }
        return DravaTraUiModel(
            title = StringResLabelUiModel(titleRes),
            details = StringResLabelUiModel(messageRes),
            reason = reason
        )
    }
}
