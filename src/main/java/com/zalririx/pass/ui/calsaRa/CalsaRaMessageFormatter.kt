/*
 * Maps a number status to display text: INVALID gives a localized error message, and every other
 * status gives an empty string.
 */
package com.zalririx.pass.ui.calsaRa

import android.content.res.Resources
import com.zalririx.pass.R

internal class CalsaRaMessageFormatter(private val resources: Resources) {

    fun formatValidationError(state: CalsaRaViewModel.NumberStatus): String {
        return when (state) {
            CalsaRaViewModel.NumberStatus.INVALID -> resources.getString(R.string.CalsaRaNumberInvalid)
            else -> ""
        }
    }
}
