/*
 * Singleton serializer for BillingAccountNameRest that passes that class's generated serializer to
 * DelegatingSerializer. The private constructor leaves INSTANCE as the only instance.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountNameRest;

public final class BillingAccountNameSerializer extends DelegatingSerializer {

    public static final BillingAccountNameSerializer INSTANCE = new BillingAccountNameSerializer();

    private BillingAccountNameSerializer() {
        super(BillingAccountNameRest.Companion.serializer());
    }
}
