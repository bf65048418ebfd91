/*
 * Singleton serializer that hands PaymentProfileIdRest's generated serializer to
 * DelegatingSerializer. The private constructor allows only INSTANCE.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.user.payment.PaymentProfileIdRest;

public final class PaymentProfileIdSerializer extends DelegatingSerializer {

    public static final PaymentProfileIdSerializer INSTANCE = new PaymentProfileIdSerializer();

    private PaymentProfileIdSerializer() {
        super(PaymentProfileIdRest.Companion.serializer());
    }
}
