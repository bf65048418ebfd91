package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.internal.utils.AuthStateManager;
import com.zalririx.sdk.internal.utils.DispatcherProvider;
import com.zalririx.sdk.internal.utils.TokenNotifier;

/**
 * Produces an AuthStateManager via provideAuthenticationStrategy. The field named analytics holds
 * a DispatcherProvider.
 */
public final class EventReporterFactory implements Mh.f_2<AuthStateManager> {
    private final ContextModule module;
    private final ai.a_2<TokenNotifier> startTime;
    private final ai.a_2<TokenNotifier> endTime;
    private final ai.a_2<Session> session;
    private final ai.a_2<UnauthorizedContext> unauthorizedContext;
    private final ai.a_2<Oj.M_2> logger;
    private final ai.a_2<DispatcherProvider> analytics;

    @Override
    public AuthStateManager get() {
        // startTime and endTime are both TokenNotifier holders. Swapping them still compiles but
        // hands the module the two notifiers in reverse. Keep this order equal to the
        // provideAuthenticationStrategy parameter order.
        return provideEventReporter(module, startTime.get(), endTime.get(), session.get(), unauthorizedContext.get(), logger.get(), analytics.get());
    }

    public static EventReporterFactory create(
            ContextModule module,
            ai.a_2<TokenNotifier> startTime,
            ai.a_2<TokenNotifier> endTime,
            ai.a_2<Session> session,
            ai.a_2<UnauthorizedContext> unauthorizedContext,
            ai.a_2<Oj.M_2> logger,
            ai.a_2<DispatcherProvider> analytics) {
        return new EventReporterFactory(
                module, startTime, endTime, session, unauthorizedContext, logger, analytics);
    }

    public static AuthStateManager provideEventReporter(
            ContextModule module,
            TokenNotifier startTime,
            TokenNotifier endTime,
            Session session,
            UnauthorizedContext unauthorizedContext,
            Oj.M_2 logger,
            DispatcherProvider analytics) {
        // Each call builds through the module again; this class never keeps the result.
        return Mh.e_2.c(
                module.provideAuthenticationStrategy(startTime, endTime, session, unauthorizedContext, logger, analytics));
    }

    public EventReporterFactory(
            ContextModule module,
            ai.a_2<TokenNotifier> startTime,
            ai.a_2<TokenNotifier> endTime,
            ai.a_2<Session> session,
            ai.a_2<UnauthorizedContext> unauthorizedContext,
            ai.a_2<Oj.M_2> logger,
            ai.a_2<DispatcherProvider> analytics) {
        this.module = module;
        this.startTime = startTime;
        this.endTime = endTime;
        this.session = session;
        this.unauthorizedContext = unauthorizedContext;
        this.logger = logger;
        this.analytics = analytics;
    }
}
