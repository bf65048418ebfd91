/*
 * Static provider for CompanionSelectionContract. create forwards the tracker repository and
 * coroutine scope to builder.buildSummary, and checkNotNullFromProvides turns a null result into a
 * NullPointerException.
 */
package app.factory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import app.companions.domain.CompanionSelectionContract;

import app.repository.TrackerRepository;

public abstract class SummaryFactory implements Factory {
    public static CompanionSelectionContract create(
            ComponentBuilder builder,
            TrackerRepository trackerRepository,
            CoroutineScope scope) {
        return Preconditions.checkNotNullFromProvides(builder.buildSummary(
                trackerRepository,
                scope));
    }
}
