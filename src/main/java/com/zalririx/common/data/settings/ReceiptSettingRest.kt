/*
 * Serializable body with a single receipt flag, read and written under the JSON key receiptEmail.
 */
package com.zalririx.common.data.settings

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ReceiptSettingRest(
    @SerialName("receiptEmail")
    val sendReceipt: Boolean
)
