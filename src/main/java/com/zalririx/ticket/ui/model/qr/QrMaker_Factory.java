package com.zalririx.ticket.ui.model.qr;

import factory.ProviderFactory;

import app.dispatch.SourceProvider;

import providers.Provider;

import android.content.Context;

public final class QrMaker_Factory implements ProviderFactory {
    private Provider dispatcherProvider;
    private Provider contextProvider;

    /**
     * Builds a new QrMaker on every call and caches nothing.
     */
    public static QrMaker newInstance(SourceProvider dispatcher, Context context) {
        return new QrMaker(dispatcher, context);
    }

    @Override
    public QrMaker get() {
        // Both providers are queried again on each get.
        return newInstance(
                (SourceProvider)this.dispatcherProvider.get(),
                (Context)this.contextProvider.get());
    }
}
