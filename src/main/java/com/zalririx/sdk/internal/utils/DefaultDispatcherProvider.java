/*
 * Implements DispatcherProvider by forwarding each method to the interface's DefaultImpls helpers,
 * so main, io and defaultDispatcher return Dispatchers Main, IO and Default. It holds no state, so
 * any two instances behave alike.
 */
package com.zalririx.sdk.internal.utils;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherProvider implements DispatcherProvider {
    @Override // com.zalririx.sdk.internal.utils.DispatcherProvider
    public CoroutineDispatcher main() {
        return DispatcherProvider.DefaultImpls.main(this);
    }

    @Override // com.zalririx.sdk.internal.utils.DispatcherProvider
    public CoroutineDispatcher io() {
        return DispatcherProvider.DefaultImpls.io(this);
    }

    @Override // com.zalririx.sdk.internal.utils.DispatcherProvider
    public CoroutineDispatcher defaultDispatcher() {
        return DispatcherProvider.DefaultImpls.defaultDispatcher(this);
    }
}
