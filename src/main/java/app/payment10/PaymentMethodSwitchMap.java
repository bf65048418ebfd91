/*
 * Turns each PaymentMethodType into a small case number, so a switch on the type can index this
 * int array by ordinal.
 */
package app.payment10;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public abstract class PaymentMethodSwitchMap {
    /**
     * Types not set below keep the default 0, which no numbered case matches; TWINT's ordinal
     * slot, for example, holds 4.
     */
    public static final int[] $SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType;

    static {
        // Sized from values(), so every ordinal has a slot and indexing never goes out of range.
        int[] map = new int[PaymentMethodType.values().length];
        map[PaymentMethodType.PAY_PAL.ordinal()] = 1;
        map[PaymentMethodType.GOOGLE_PAY.ordinal()] = 2;
        map[PaymentMethodType.SAMSUNG_PAY.ordinal()] = 3;
        map[PaymentMethodType.TWINT.ordinal()] = 4;
        map[PaymentMethodType.KLARNA.ordinal()] = 5;
        map[PaymentMethodType.SWISH.ordinal()] = 6;
        map[PaymentMethodType.CYRAZO.ordinal()] = 7;
        map[PaymentMethodType.MOBILE_PAY.ordinal()] = 8;
        $SwitchMap$ch$datatrans$payment$paymentmethods$PaymentMethodType = map;
    }
}
