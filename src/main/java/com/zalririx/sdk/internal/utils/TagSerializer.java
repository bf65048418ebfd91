/*
 * Singleton that passes TagRest's generated serializer to DelegatingSerializer. INSTANCE is its
 * only instance.
 */
package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.domains.TagRest;

public final class TagSerializer extends DelegatingSerializer {

    public static final TagSerializer INSTANCE = new TagSerializer();

    private TagSerializer() {
        super(TagRest.Companion.serializer());
    }
}
