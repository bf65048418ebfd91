package app.factory;

import Mh.e_2;
import dagger.internal.Factory;

import Oj.M_2;

import companion.CompanionSelectionContract;

import app.repository.TrackerRepository;

public abstract class SummaryFactory implements Factory {
    public static CompanionSelectionContract create(
            ComponentBuilder builder,
            TrackerRepository trackerRepository,
            M_2 scope) {
        // Throws ClassCastException if the value returned by e_2.c is not a
        // CompanionSelectionContract.
        return (CompanionSelectionContract) e_2.c(builder.buildSummary(
                trackerRepository,
                scope));
    }
}
