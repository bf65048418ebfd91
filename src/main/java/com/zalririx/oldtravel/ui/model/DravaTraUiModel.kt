/*
 * Holds the text and reason for a DravaTra error and turns the reason into a more-info link. The
 * owner passes a URI callback to setShowDravaTraDetailsDelegate before openMoreInfoUrl is called.
 * If no callback is set, or the reason is OTHER, nothing happens.
 */
package com.zalririx.oldtravel.ui.model

import android.content.Context
import android.net.Uri

import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.UiModel
import com.zalririx.oldtravel.R

data class DravaTraUiModel(
    val title: LabelUiModel,
    val details: LabelUiModel,
    val reason: DravaTraReason,
): UiModel {
    enum class DravaTraReason {
        WRONG_ACCURACY,
        POWER_SAVING,
        OTHER
    }

    /**
     * Computed once at construction. OTHER has no link, so the action button is hidden for it.
     */
    val isActionButtonVisible = reason != DravaTraReason.OTHER

    /**
     * This is not a constructor property, so the generated equals, hashCode and copy ignore it.
     */
    private var showDravaTraDetailsDelegate: ((Uri) -> Unit)? = null

    fun setShowDravaTraDetailsDelegate(delegate: ((Uri) -> Unit)?) {
        showDravaTraDetailsDelegate = delegate
    }

    fun openMoreInfoUrl(context: Context) {
        val url = when (reason) {
            DravaTraReason.WRONG_ACCURACY -> context.getString(R.string.LocationServiceWrongAccuracyErrorMoreInfoUrl)
            DravaTraReason.POWER_SAVING -> context.getString(R.string.PowerSavingDravaTraErrorMoreInfoUrl)
            DravaTraReason.OTHER -> null
        }?.let { Uri.parse(it) }

        url?.let {
            showDravaTraDetailsDelegate?.invoke(it)
        }
    }

}
