/*
 * Checks AliasPaymentMethod.fromDatatrans. A saved card with a masked number and an expiry becomes
 * a CreditCard, a card missing either becomes null, and any other saved method becomes an Alias of
 * its type.
 */
package com.zalririx.payment.domain.model

import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import com.zalririx.common.sdk.domain.model.payment.PaymentMethodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ch.datatrans.payment.paymentmethods.PaymentMethodType as DatatransType

class AliasPaymentMethodTest {
    @Test
    fun savedCardWithDisplayDataBecomesACreditCard() {
        // The brand, alias, masked number and the expiry values 12 and 30 are expected to reach
        // the CreditCard in that order.
        val card = SavedCard(DatatransType.VISA, "alias-1", "4242 xxxx xxxx 4242", CardExpiryDate(12, 30))

        // The provider is always DATATRANS for objects built from a Datatrans card.
        assertEquals(
            AliasPaymentMethod.CreditCard(PaymentMethodType.VISA, "alias-1", PaymentProviderType.DATATRANS, "4242 xxxx xxxx 4242", 12, 30),
            AliasPaymentMethod.fromDatatrans(card),
        )
    }

    @Test
    fun savedCardWithoutNumberOrExpiryIsDropped() {
        // An empty masked number drops the card.
        assertNull(AliasPaymentMethod.fromDatatrans(SavedCard(DatatransType.MASTER_CARD, "a", "", CardExpiryDate(1, 29))))
        // A null expiry drops the card even though it has a number.
        assertNull(AliasPaymentMethod.fromDatatrans(SavedCard(DatatransType.MASTER_CARD, "a", "5555", null)))
    }

    @Test
    fun otherSavedMethodBecomesAnAliasOfItsType() {
        // A non-card method keeps its type and alias, and the provider is set to DATATRANS.
        assertEquals(
            AliasPaymentMethod.Alias(PaymentMethodType.TWINT, "twint-alias", PaymentProviderType.DATATRANS),
            AliasPaymentMethod.fromDatatrans(SavedPaymentMethod(DatatransType.TWINT, "twint-alias")),
        )
    }
}
