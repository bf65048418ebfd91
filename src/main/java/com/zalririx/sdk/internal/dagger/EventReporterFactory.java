/*
 * Builds an AuthStateManager through ServiceModule.provideAuthenticationStrategy. The factory
 * stores six holders, and on each get() it reads them in declaration order. It passes the values
 * by position to the static provideEventReporter, which forwards them unchanged to the module and
 * rejects a null result. The holder names are not the names of their types, so the declared type
 * is the guide to what each one carries.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.internal.utils.AuthStateManager;
import com.zalririx.sdk.internal.utils.DispatcherProvider;
import com.zalririx.sdk.internal.utils.TokenNotifier;

public final class EventReporterFactory implements dagger.internal.Factory<AuthStateManager> {
    private final ServiceModule module;
    /**
     * startTime and endTime both yield a TokenNotifier, so swapping them here or in create() still
     * compiles. The module receives startTime first and endTime second.
     */
    private final javax.inject.Provider<TokenNotifier> startTime;
    private final javax.inject.Provider<TokenNotifier> endTime;
    private final javax.inject.Provider<Session> session;
    private final javax.inject.Provider<UnauthorizedContext> unauthorizedContext;
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger;
    private final javax.inject.Provider<DispatcherProvider> analytics;

    @Override
    public AuthStateManager get() {
        // The argument order matches provideAuthenticationStrategy: two TokenNotifiers, then the
        // Session, the UnauthorizedContext, the CoroutineScope and the DispatcherProvider.
        return provideEventReporter(module, startTime.get(), endTime.get(), session.get(), unauthorizedContext.get(), logger.get(), analytics.get());
    }

    public static EventReporterFactory create(
            ServiceModule module,
            javax.inject.Provider<TokenNotifier> startTime,
            javax.inject.Provider<TokenNotifier> endTime,
            javax.inject.Provider<Session> session,
            javax.inject.Provider<UnauthorizedContext> unauthorizedContext,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger,
            javax.inject.Provider<DispatcherProvider> analytics) {
        // Stores the holders only, and nothing is read until get().
        return new EventReporterFactory(
                module, startTime, endTime, session, unauthorizedContext, logger, analytics);
    }

    public static AuthStateManager provideEventReporter(
            ServiceModule module,
            TokenNotifier startTime,
            TokenNotifier endTime,
            Session session,
            UnauthorizedContext unauthorizedContext,
            kotlinx.coroutines.CoroutineScope logger,
            DispatcherProvider analytics) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                module.provideAuthenticationStrategy(startTime, endTime, session, unauthorizedContext, logger, analytics));
    }

    public EventReporterFactory(
            ServiceModule module,
            javax.inject.Provider<TokenNotifier> startTime,
            javax.inject.Provider<TokenNotifier> endTime,
            javax.inject.Provider<Session> session,
            javax.inject.Provider<UnauthorizedContext> unauthorizedContext,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> logger,
            javax.inject.Provider<DispatcherProvider> analytics) {
        this.module = module;
        this.startTime = startTime;
        this.endTime = endTime;
        this.session = session;
        this.unauthorizedContext = unauthorizedContext;
        this.logger = logger;
        this.analytics = analytics;
    }
}
