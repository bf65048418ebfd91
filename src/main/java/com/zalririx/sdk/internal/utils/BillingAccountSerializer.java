/*
 * Singleton serializer built by handing BillingAccountRest's generated serializer to
 * DelegatingSerializer. Its private constructor allows only INSTANCE.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest;

public final class BillingAccountSerializer extends DelegatingSerializer {

    public static final BillingAccountSerializer INSTANCE = new BillingAccountSerializer();

    private BillingAccountSerializer() {
        super(BillingAccountRest.Companion.serializer());
    }
}
