/*
 * Reports whether WeChat can handle a payment. It creates a WeChat API handle, reads whether the
 * app is installed and whether its supported API level meets the minimum, detaches the handle,
 * then passes that result and the payment method to the callback.
 */
package app.wxapi

import android.app.Application
import com.adyen.checkout.components.core.PaymentMethod
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import t4.f_2
import t4.h_2
import u4.u_2

class WeChatAvailabilityChecker : u_2 {

    private fun isWeChatInstalled(context: Application): Boolean {
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(context, null, true)
        var installed = false
        var supported = false

        wxapi.apply {
            installed = this.isWXAppInstalled
            // Minimum supported WeChat API level
            supported = wxAppSupportAPI >= 0x22000001
        }

        // Both values are already copied into locals, so detaching here does not affect the
        // result.
        wxapi.detach()

        // An installed app with too low an API level still yields false.
        return installed && supported
    }

    override fun c(
        application: Application,
        paymentMethod: PaymentMethod,
        checkoutConfiguration: f_2,
        callback: h_2
    ) {
        callback.I(isWeChatInstalled(application), paymentMethod)
    }
}
