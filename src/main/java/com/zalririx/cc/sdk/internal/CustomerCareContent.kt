/*
 * Holds a CustomerCare instance and its options so the UI can be run later as composable content,
 * calling CustomerCareUI with those options.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable
import com.zalririx.cc.sdk.api.CustomerCare
import com.zalririx.cc.sdk.api.CustomerCareOptions

internal class CustomerCareContent(
    private val customerCare: CustomerCare,
    private val options: CustomerCareOptions,
) {
    @Composable
    operator fun invoke() {
        customerCare.CustomerCareUI(options)
    }
}
