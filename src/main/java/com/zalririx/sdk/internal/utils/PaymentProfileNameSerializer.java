/*
 * Singleton serializer for PaymentProfileNameRest that passes that class's generated serializer to
 * DelegatingSerializer. INSTANCE is its only instance.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest;

public final class PaymentProfileNameSerializer extends DelegatingSerializer {

    public static final PaymentProfileNameSerializer INSTANCE = new PaymentProfileNameSerializer();

    private PaymentProfileNameSerializer() {
        super(PaymentProfileNameRest.Companion.serializer());
    }
}
