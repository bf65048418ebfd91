package com.zalririx.sdk.internal.utils;

import kotlin.coroutines.Continuation;

public interface NamedStore {
    /**
     * Suspending load of one entry by name; loadAll takes no name.
     */
    Object load(String str, Continuation continuation);

    Object loadAll(Continuation continuation);
}
