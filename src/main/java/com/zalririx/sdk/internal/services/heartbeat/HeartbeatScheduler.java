package com.zalririx.sdk.internal.services.heartbeat;

import com.zalririx.sdk.api.domains.Duration;

import com.zalririx.sdk.internal.domains.events.HeartbeatEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Represents a component responsible for scheduling heartbeat intervals.
 */
public interface HeartbeatScheduler {
    /**
     * Stop the scheduler, halting all scheduled actions.
     */
    void stop();

    /**
     * Start the scheduler.
     *
     * @param delay  the delay used for scheduling the action
     * @param action the action to run
     */
    void start(Duration delay, Function1<? super HeartbeatEvent, Unit> action);
}
