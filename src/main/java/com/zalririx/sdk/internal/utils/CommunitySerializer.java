/*
 * Singleton that wraps CommunityRest's generated serializer in DelegatingSerializer. INSTANCE is
 * its only instance.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.CommunityRest;

public final class CommunitySerializer extends DelegatingSerializer {

    public static final CommunitySerializer INSTANCE = new CommunitySerializer();

    private CommunitySerializer() {
        super(CommunityRest.Companion.serializer());
    }
}
