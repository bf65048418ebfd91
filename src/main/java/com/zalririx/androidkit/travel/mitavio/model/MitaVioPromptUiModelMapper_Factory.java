/*
 * Builds MitaVioPromptUiModelMapper objects for Dagger: get() takes a Context from the provider
 * given to the constructor and passes it to the static create, which constructs a new mapper.
 */
package com.zalririx.androidkit.travel.mitavio.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class MitaVioPromptUiModelMapper_Factory implements Factory {

    private Provider contextProvider;

    public MitaVioPromptUiModelMapper_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MitaVioPromptUiModelMapper create(Context context) {
        return new MitaVioPromptUiModelMapper(context);
    }

    @Override
    public MitaVioPromptUiModelMapper get() {
        return create((Context) contextProvider.get());
    }
}
