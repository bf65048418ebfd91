/*
 * Enum of VPA and QR that caches its Kotlin enum entries at class load.
 */
package app.payment4;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentType {
    VPA,
    QR;

    private static final EnumEntries<PaymentType> LOOKUP = EnumEntriesKt.enumEntries(values());
}
