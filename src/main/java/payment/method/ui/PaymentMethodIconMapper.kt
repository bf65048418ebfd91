/*
 * Maps each payment method type to the drawable resource that shows its logo. The payment method
 * row mapper calls this for the item icon. Each branch wraps a resource id in a
 * DrawableResUiModel, so callers only see the general DrawableUiModel type.
 */
package payment.method.ui

import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.ui.model.DrawableResUiModel
import com.zalririx.common.ui.model.DrawableUiModel

class PaymentMethodIconMapper {
    fun toDrawableUiModel(data: PaymentMethodType): DrawableUiModel {
        // This when has no else branch, so it compiles only while it covers every
        // PaymentMethodType value. A new type therefore needs its own branch here before the code
        // builds again. For that new branch, pick the logo drawable that matches the type.
        return when (data) {
            PaymentMethodType.VISA -> DrawableResUiModel(R.drawable.ic_visa)
            PaymentMethodType.MASTER_CARD -> DrawableResUiModel(R.drawable.ic_master_card)
            PaymentMethodType.EASY_PAY -> DrawableResUiModel(R.drawable.ic_easy_pay)
            PaymentMethodType.POST_FINANCE -> DrawableResUiModel(R.drawable.ic_post_finance)
            PaymentMethodType.AMEX -> DrawableResUiModel(R.drawable.ic_amex)
            PaymentMethodType.BANCONTACT -> DrawableResUiModel(R.drawable.ic_bancontact)
            PaymentMethodType.BYJUNO -> DrawableResUiModel(R.drawable.ic_byjuno)
            PaymentMethodType.PAYPAL -> DrawableResUiModel(R.drawable.ic_paypal)
            PaymentMethodType.TWINT -> DrawableResUiModel(R.drawable.ic_twint)
            PaymentMethodType.REKA -> DrawableResUiModel(R.drawable.ic_reka)
            PaymentMethodType.SEPA_LASTSCHRIFT -> DrawableResUiModel(R.drawable.ic_sepa)
            PaymentMethodType.KLARNA_PAY_NOW -> DrawableResUiModel(R.drawable.ic_klarna)
            PaymentMethodType.APPLE_PAY -> DrawableResUiModel(R.drawable.ic_apple_pay_logo)
            PaymentMethodType.GOOGLE_PAY -> DrawableResUiModel(R.drawable.ic_google_pay_mark)
            PaymentMethodType.MOBILE_PAY -> DrawableResUiModel(R.drawable.ic_mobile_pay_logo)
            PaymentMethodType.CHINA_UNION_PAY -> DrawableResUiModel(R.drawable.ic_unionpay)
            PaymentMethodType.DANKORT -> DrawableResUiModel(R.drawable.ic_dankort)
            PaymentMethodType.JCB -> DrawableResUiModel(R.drawable.ic_jcb)
        }
    }
}
