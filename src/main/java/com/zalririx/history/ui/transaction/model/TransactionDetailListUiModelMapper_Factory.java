/*
 * Builds a new TransactionDetailListUiModelMapper on each get call, pulling a HistoryConfig and a
 * PriceAccessibilityFormatter from the two providers passed to the constructor.
 */
package com.zalririx.history.ui.transaction.model;

import pricing.PriceAccessibilityFormatter;

import injection.Provider;

import config.HistoryConfig;

public final class TransactionDetailListUiModelMapper_Factory implements Provider {
    private Provider configProvider;
    private Provider priceAccessibilityFormatterProvider;

    public TransactionDetailListUiModelMapper_Factory(Provider configProvider, Provider priceAccessibilityFormatterProvider) {
        this.configProvider = configProvider;
        this.priceAccessibilityFormatterProvider = priceAccessibilityFormatterProvider;
    }

    /**
     * Lets callers build the mapper directly from ready values, without providers.
     */
    public static TransactionDetailListUiModelMapper newInstance(HistoryConfig config, PriceAccessibilityFormatter priceAccessibilityFormatter) {
        return new TransactionDetailListUiModelMapper(config, priceAccessibilityFormatter);
    }

    @Override
    public TransactionDetailListUiModelMapper get() {
        // Casts each provider's result; a provider returning another type throws
        // ClassCastException here, at get time.
        return newInstance((HistoryConfig) this.configProvider.get(), (PriceAccessibilityFormatter) this.priceAccessibilityFormatterProvider.get());
    }
}
