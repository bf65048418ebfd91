/*
 * Builds the toggle rows and the link label used to accept legal documents. Three ClickableSpan
 * objects forward taps to the supplied listener. Each span goes into a StringResLinkLabelUiModel
 * with its text and highlight resources. The GTC and WRW labels become switch titles whose checked
 * state comes from gtcAccepted and wrwAccepted, while the PP label is exposed on its own. All
 * derived members are built once at construction, so a changed acceptance state needs a new
 * instance.
 */
package com.zalririx.legaldocument.ui.model

import android.text.style.ClickableSpan
import android.view.View

import com.zalririx.common.list.model.LabelSubtitleToggleItemUiModel
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.StringResLinkLabelUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.common.ui.model.Visibility
import com.zalririx.legaldocument.R

data class LegalDocumentsAcceptanceUiModel(
    val sectionHeader: SectionHeaderTextData,
    val gtcAccepted: Boolean,
    val wrwAccepted: Boolean,
    val wrwVisibility: Visibility,
    private val linkClickListener: LegalDocumentsSwitchListener,
) : UiModel {

    /**
     * Receives link taps from the spans below, one method per span.
     */
    interface LegalDocumentsSwitchListener {
        fun onGtcClicked()
        fun onWrwClicked()
        fun onPpClicked()
    }

    /**
     * Declared above gtcText and wrwText because property initializers run in order, and those
     * labels read this span while being built.
     */
    private val gtcLinkSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            linkClickListener.onGtcClicked()
        }
    }

    private val wrwLinkSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            linkClickListener.onWrwClicked()
        }
    }

    private val ppLinkSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            linkClickListener.onPpClicked()
        }
    }

    private val gtcText = StringResLinkLabelUiModel(
        textRes = R.string.DocumentUpdateAgreeTermsAndConditions,
        linkTextRes = R.string.DocumentUpdateAgreeTermsAndConditionsHighlight,
        clickableSpan = gtcLinkSpan,
    )

    private val wrwText = StringResLinkLabelUiModel(
        textRes = R.string.AccountSettingsRightOfWithdrawalWaiverTitle,
        linkTextRes = R.string.AccountSettingsRightOfWithdrawalWaiverTitleHighlight,
        clickableSpan = wrwLinkSpan,
    )

    /**
     * As a body property it is left out of the data class equals, which compares only the
     * constructor values.
     */
    val gtcSwitch = LabelSubtitleToggleItemUiModel(
        title = gtcText,
        subtitle = null,
        isChecked = gtcAccepted,
        isEnabled = true,
    )

    val wrwSwitch = LabelSubtitleToggleItemUiModel(
        title = wrwText,
        subtitle = null,
        isChecked = wrwAccepted,
        isEnabled = true,
    )

    val ppText = StringResLinkLabelUiModel(
        textRes = R.string.AccountSettingsDataProtectionTitle,
        linkTextRes = R.string.AccountSettingsDataProtectionTitleHighlight,
        clickableSpan = ppLinkSpan,
    )
}
