/*
 * Maps each payment method kind string found in JSON to an enum constant. Each @SerialName gives
 * the exact wire string, so a constant can be renamed without changing what is read or written.
 */
package com.zalririx.payment.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Possible values for kind of payment methods
 */
@Serializable
enum class PaymentMethodTypeResponse {
  @SerialName("amex")
  AMEX,

  @SerialName("applePay")
  APPLE_PAY,

  /**
   * The wire value "bcmc" decodes to BANCONTACT. The two spellings differ, so match server data by
   * the string, not by the constant name.
   */
  @SerialName("bcmc")
  BANCONTACT,

  @SerialName("byjuno")
  BYJUNO,

  @SerialName("chinaUnionPay")
  CHINA_UNION_PAY,

  @SerialName("dankort")
  DANKORT,

  @SerialName("easyPay")
  EASY_PAY,

  @SerialName("googlePay")
  GOOGLE_PAY,

  @SerialName("jcb")
  JCB,

  @SerialName("klarnaPayNow")
  KLARNA_PAY_NOW,

  @SerialName("masterCard")
  MASTER_CARD,

  @SerialName("mobilePay")
  MOBILE_PAY,

  @SerialName("payPal")
  PAYPAL,

  @SerialName("postFinance")
  POST_FINANCE,

  @SerialName("reka")
  REKA,

  @SerialName("sepaLastschrift")
  SEPA_LASTSCHRIFT,

  @SerialName("twint")
  TWINT,

  @SerialName("visa")
  VISA,
}
