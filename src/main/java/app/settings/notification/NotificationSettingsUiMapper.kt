/*
 * Builds the notification-settings screen model from domain settings: a titled section holding a
 * daily-receipt toggle and a bonus toggle whose title carries a tappable link. Each toggle is
 * checked from its activation flag and enabled from its availability, and its visibility comes
 * from that same availability. The section's visibility depends on whether either feature is
 * available. Taps on the link go to whichever listener is set when the tap happens.
 */
package app.settings.notification

import android.content.res.Resources
import android.text.style.ClickableSpan
import android.view.View
import app.ui.ext.toVisibility
import com.zalririx.androidkit.R
import com.zalririx.androidkit.settings.account.notification.model.NotificationSettingsUiModel
import com.zalririx.common.domain.model.NotificationSettings
import com.zalririx.common.list.model.LabelSubtitleToggleItemUiModel
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.common.ui.model.StringResLinkLabelUiModel
import com.zalririx.common.ui.model.Visibility

class NotificationSettingsUiMapper(
        private val resources: Resources
) {

    /**
     * This is read on each tap, not when the model is built, so it can be set or replaced after
     * toUiModel. While it is null, taps do nothing.
     */
    var listener: OnLinkClickListener? = null

    /**
     * This one span instance is shared by every bonus title the mapper builds.
     */
    private val linkSpan: ClickableSpan = object : ClickableSpan() {

        override fun onClick(widget: View) {
            listener?.onLinkClick()
        }
    }

    /**
     * The header uses the same string for its text and its content description.
     */
    fun toUiModel(data: NotificationSettings) = NotificationSettingsUiModel(
            sectionHeader = SectionHeaderTextData(
                    text = resources.getString(R.string.NotificationPermissionTitle),
                    contentDescription = resources.getString(R.string.NotificationPermissionTitle)
            ),
            receiptSwitch = buildReceiptItem(data.receiptSettings),
            bonusSwitch = buildBonusItem(data.bonusSettings),
            sectionVisibility = buildVisibility(data),
            receiptVisibility = data.receiptSettings.isAvailable.toVisibility(),
            bonusVisibility = data.bonusSettings.isAvailable.toVisibility()
    )

    fun interface OnLinkClickListener {

        fun onLinkClick()
    }

    /**
     * The title joins a text resource and a link-text resource, with linkSpan attached for taps.
     */
    private fun buildBonusItem(settings: NotificationSettings.BonusSettings) =
            LabelSubtitleToggleItemUiModel(
                    title = StringResLinkLabelUiModel(
                            textRes = R.string.AccountSettingsRewardedBonusTitle,
                            linkTextRes = R.string.AccountSettingsRewardedBonusTitleLink,
                            clickableSpan = linkSpan
                    ),
                    subtitle = null,
                    isChecked = settings.isNotifyBonusActivated,
                    isEnabled = settings.isAvailable
            )

    /**
     * Unlike the bonus item, this one has a subtitle and no link.
     */
    private fun buildReceiptItem(settings: NotificationSettings.ReceiptSettings) =
            LabelSubtitleToggleItemUiModel(
                    title = StringResLabelUiModel(R.string.AccountSettingDailyReceiptTitle),
                    subtitle = StringResLabelUiModel(R.string.AccountSettingDailyReceiptSubitle),
                    isChecked = settings.isSendReceiptActivated,
                    isEnabled = settings.isAvailable
            )

    /**
     * This is true when either feature is available. For example, bonus unavailable and receipt
     * available still gives true.
     */
    private fun buildVisibility(settings: NotificationSettings): Visibility {
        return (settings.bonusSettings.isAvailable || settings.receiptSettings.isAvailable)
                .toVisibility()
    }
}
