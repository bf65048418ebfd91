package app.factory;

import Mh.e_2;
import dagger.internal.Factory;

import app.companion.mapping.CompanionDraftMapper;
import app.companion.mapping.TravelCompanionMapper;

import app.dispatch.SourceProvider;

import companion.CompanionRepository;

import app.info.ZalririxSdkManager;

public abstract class ComponentFactory implements Factory {
    public static CompanionRepository create(
            ComponentBuilder builder,
            ZalririxSdkManager sdkManager,
            TravelCompanionMapper travelCompanionMapper,
            CompanionDraftMapper companionDraftMapper,
            SourceProvider sourceProvider) {
        // The value from e_2.c is cast; if it is not a CompanionRepository, a ClassCastException
        // is thrown here rather than at the caller.
        return (CompanionRepository) e_2.c(builder.build(
                sdkManager,
                travelCompanionMapper,
                companionDraftMapper,
                sourceProvider));
    }
}
