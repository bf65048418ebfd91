/*
 * Static provider for CompanionRepository. create passes the SDK manager, both mappers and the
 * source provider unchanged to builder.build and returns the result. Dagger's
 * checkNotNullFromProvides throws a NullPointerException if build returns null, so callers never
 * receive a null repository.
 */
package app.factory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.companion.mapping.CompanionDraftMapper;
import app.companion.mapping.TravelCompanionMapper;

import app.dispatch.SourceProvider;

import app.companions.domain.CompanionRepository;

import app.info.ZalririxSdkManager;

public abstract class ComponentFactory implements Factory {
    public static CompanionRepository create(
            ComponentBuilder builder,
            ZalririxSdkManager sdkManager,
            TravelCompanionMapper travelCompanionMapper,
            CompanionDraftMapper companionDraftMapper,
            SourceProvider sourceProvider) {
        return Preconditions.checkNotNullFromProvides(builder.build(
                sdkManager,
                travelCompanionMapper,
                companionDraftMapper,
                sourceProvider));
    }
}
