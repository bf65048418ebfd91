/*
 * Builds a QrMaker from a SourceProvider and a Context, pulling both from their providers on each
 * get call. The static newInstance lets callers that already hold the dependencies skip the
 * providers.
 */
package com.zalririx.ticket.ui.model.qr;

import dagger.internal.Factory;

import app.dispatch.SourceProvider;

import javax.inject.Provider;

import android.content.Context;

public final class QrMaker_Factory implements Factory<QrMaker> {
    /**
     * These are raw Providers, so get casts their results, and a provider of another type fails
     * there with ClassCastException.
     */
    private Provider dispatcherProvider;
    private Provider contextProvider;

    public QrMaker_Factory(Provider dispatcherProvider, Provider contextProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.contextProvider = contextProvider;
    }

    public static QrMaker_Factory create(Provider dispatcherProvider, Provider contextProvider) {
        return new QrMaker_Factory(dispatcherProvider, contextProvider);
    }

    public static QrMaker newInstance(SourceProvider dispatcher, Context context) {
        return new QrMaker(dispatcher, context);
    }

    @Override
    public QrMaker get() {
        // No caching happens here: each call queries both providers again and returns a new
        // QrMaker.
        return newInstance(
                (SourceProvider)this.dispatcherProvider.get(),
                (Context)this.contextProvider.get());
    }
}
