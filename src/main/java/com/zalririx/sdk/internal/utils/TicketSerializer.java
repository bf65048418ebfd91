/*
 * Singleton that wraps TicketRest's generated serializer in DelegatingSerializer. The private
 * constructor allows only INSTANCE.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.services.tracking.domain.TicketRest;

public final class TicketSerializer extends DelegatingSerializer {

    public static final TicketSerializer INSTANCE = new TicketSerializer();

    private TicketSerializer() {
        super(TicketRest.Companion.serializer());
    }
}
