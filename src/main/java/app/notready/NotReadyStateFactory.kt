/*
 * Turns a not-ready situation into a NotReadyStateUiModel, either from one fixed set of resources
 * or by asking NotReadyStateResourceMapper for each image, text and visibility flag. The mapper
 * chooses the resources, and this class only wraps the string ids in StringResLabelUiModel and
 * puts them in the model's argument order.
 */
package app.notready

import app.checkin.PaymentEligibilityStatus
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.ui.model.StringResLabelUiModel

class NotReadyStateFactory(private val notReadyStateResourceMapper: NotReadyStateResourceMapper) {
    /**
     * Both visibility flags are false, so neither button shows even though labels are supplied for
     * them.
     */
    fun createJailbrokenState() = NotReadyStateUiModel(
        R.drawable.illu_clouds_cactus_dark,
        StringResLabelUiModel(R.string.JailbrokenHeadingTitle),
        StringResLabelUiModel(R.string.JailbrokenExplanation),
        StringResLabelUiModel(R.string.WelcomeMoreDetails),
        false,
        StringResLabelUiModel(R.string.CheckInChangeTravelRegion),
        false,
    )

    fun createNotReadyState(reason: JourneyTrackingNotReadyReason?, subReason: SubReasonResources?, paymentEligibilityStatus: PaymentEligibilityStatus?): NotReadyStateUiModel {
        val icon = notReadyStateResourceMapper.getImageRes(reason, subReason)
        val title = notReadyStateResourceMapper.getTitleRes(reason, subReason)
        val details = notReadyStateResourceMapper.getDetailsRes(reason, subReason)
        val mainButton = notReadyStateResourceMapper.getPrimaryButtonTitleRes(reason, subReason)
        // Primary visibility depends on reason alone and secondary visibility on
        // paymentEligibilityStatus alone. Any of the three inputs may be null and is passed to the
        // mapper as it is.
        val isMainButtonVisible = notReadyStateResourceMapper.isPrimaryActionVisible(reason)
        val selectRegionButton = notReadyStateResourceMapper.getSecondaryButtonTitleRes()
        val isSelectRegionButtonVisible = notReadyStateResourceMapper.isSecondaryActionVisible(paymentEligibilityStatus)
        return NotReadyStateUiModel(
            icon,
            StringResLabelUiModel(title),
            StringResLabelUiModel(details),
            StringResLabelUiModel(mainButton),
            isMainButtonVisible,
            StringResLabelUiModel(selectRegionButton),
            isSelectRegionButtonVisible,
        )
    }
}
