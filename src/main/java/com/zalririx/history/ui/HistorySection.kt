/*
 * Names each history page by its pager index and is Parcelable for passing in extras; only
 * Transaction carries an initial parameter, its id.
 */
package com.zalririx.history.ui

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class HistorySection(val index: Int, val initialParam: String? = null) : Parcelable {
    @Keep
    @Parcelize
    data object Journey : HistorySection(0)

    @Keep
    @Parcelize
    class Transaction(val transactionId: String? = null) : HistorySection(1, transactionId)

    @Keep
    @Parcelize
    data object Credit : HistorySection(2)
}
