/*
 * Singleton that wraps PaymentProfileRest's generated serializer in DelegatingSerializer. The
 * private constructor leaves INSTANCE as the only instance.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest;

public final class PaymentProfileSerializer extends DelegatingSerializer {

    public static final PaymentProfileSerializer INSTANCE = new PaymentProfileSerializer();

    private PaymentProfileSerializer() {
        super(PaymentProfileRest.Companion.serializer());
    }
}
