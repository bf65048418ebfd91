/*
 * Common contract for parcelable pass models: every pass carries a tariffId, while id, validity
 * bounds and class level may be null.
 */
package com.zalririx.pass.ui.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.ui.model.UiModel

@Keep
sealed interface PassUiModel : Parcelable, UiModel {
    val id: String?

    val validFrom: Long?

    val validUntil: Long?

    val classLevel: UserClassLevel?

    val tariffId: String
}
