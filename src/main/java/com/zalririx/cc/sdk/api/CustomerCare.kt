/*
 * Pairs a customer care provider with a theme and offers the care form UI in two ways: as a
 * Composable for Compose hosts, or wrapped in a ComposeView for View-based hosts. The companion
 * builds the SDK version name from the version number.
 */
package com.zalririx.cc.sdk.api

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.zalririx.cc.sdk.internal.CustomerCareContent
import com.zalririx.cc.sdk.internal.CustomerCareFormScreen
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider

class CustomerCare(
    val provider: CustomerCareProvider,
    val theme: CustomerCareTheme = CustomerCareTheme(),
) {
    companion object {
        @JvmStatic
        val versionName: String
            get() = "AcmeCcSDK/$versionNumber"

        @JvmStatic
        val versionNumber: String
            get() = "1.0.13"
    }

    @Composable
    fun CustomerCareUI(options: CustomerCareOptions) {
        CustomerCareFormScreen(customerCare = this, options = options)
    }

    fun getCustomerCareUI(
        context: Context,
        options: CustomerCareOptions,
    ): View =
        ComposeView(context).apply {
            // Inside apply, `this` is the ComposeView, so this@CustomerCare is needed to pass the
            // SDK instance; the value CustomerCareContent returns is then invoked.
            setContent { CustomerCareContent(this@CustomerCare, options)() }
        }
}
