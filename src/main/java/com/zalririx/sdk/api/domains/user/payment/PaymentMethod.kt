/*
 * Models a stored payment method as a sealed interface with five common properties, and gives each
 * payment brand its own sub-interface, so callers can branch on the kind with a when.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Instant

/**
 * A payment method of a payment profile. Sealed: each kind is one of the sub-interfaces below.
 */
sealed interface PaymentMethod {
    val id: PaymentMethodId
    val displayName: String
    val createdAt: Instant
    /**
     * The status and provider type are kept apart from the kind, so two methods of one kind can
     * still differ in both.
     */
    val status: PaymentMethodStatus
    val paymentProviderType: PaymentProviderType
}

/**
 * Each kind adds no members, so only the type tells the kinds apart; a when that checks all
 * eighteen of them is exhaustive.
 */
interface AmericanExpressPaymentMethod : PaymentMethod
interface ApplePayPaymentMethod : PaymentMethod
interface BancontactPaymentMethod : PaymentMethod
interface ByjunoPaymentMethod : PaymentMethod
interface ChinaUnionPayPaymentMethod : PaymentMethod
interface DankortPaymentMethod : PaymentMethod
interface EasyPayPaymentMethod : PaymentMethod
interface GooglePayPaymentMethod : PaymentMethod
interface JcbPaymentMethod : PaymentMethod
interface KlarnaPaymentMethod : PaymentMethod
interface MasterCardPaymentMethod : PaymentMethod
interface MobilePayPaymentMethod : PaymentMethod
interface PayPalPaymentMethod : PaymentMethod
interface PostFinancePaymentMethod : PaymentMethod
interface RekaPaymentMethod : PaymentMethod
interface SepaLastschriftPaymentMethod : PaymentMethod
interface TwintPaymentMethod : PaymentMethod
interface VisaPaymentMethod : PaymentMethod
