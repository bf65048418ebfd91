/*
 * Singleton exposing one list, built once at class load, of six card brand names; getBrands hands
 * out that same instance on every call.
 */
package payment.authconfig;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CardBrands {
    public static final CardBrands INSTANCE = new CardBrands();
    private static final List cardBrands = CollectionsKt.listOf(new String[]{"AMEX", "DISCOVER", "INTERAC", "JCB", "MASTERCARD", "VISA"});

    private CardBrands() {
    }

    public final List getBrands() {
        return cardBrands;
    }
}
