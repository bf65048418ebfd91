/*
 * Turns WeChatPaySdkData into a WeChat PayReq by copying each field one-to-one, with no checks or
 * changes, and names the activity class for the payment callback.
 */
package app.wechatpay

import com.adyen.checkout.components.core.action.WeChatPaySdkData
import com.tencent.mm.opensdk.modelpay.PayReq

class WeChatPayRequestFactory : WeChatPayRequestCreator {

    override fun createPayReq(
        weChatPaySdkData: WeChatPaySdkData,
        callbackActivityName: String,
    ): PayReq = PayReq().apply {
        appId = weChatPaySdkData.appid
        partnerId = weChatPaySdkData.partnerid
        prepayId = weChatPaySdkData.prepayid
        packageValue = weChatPaySdkData.packageValue
        nonceStr = weChatPaySdkData.noncestr
        timeStamp = weChatPaySdkData.timestamp
        sign = weChatPaySdkData.sign
        // The callback class name comes from the caller, not from the SDK data.
        options = PayReq.Options().apply { callbackClassName = callbackActivityName }
    }
}
