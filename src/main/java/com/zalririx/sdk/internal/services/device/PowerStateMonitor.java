/*
 * Adapts power-state monitoring to the generic Monitor contract and always reports
 * MonitorType.POWER. Subclasses supply refresh, availability, registration and release.
 * addListener and removeListener forward to register and unregister.
 */
package com.zalririx.sdk.internal.services.device;

import com.zalririx.sdk.internal.services.monitor.Monitor;
import com.zalririx.sdk.internal.services.monitor.MonitorListener;
import com.zalririx.sdk.internal.services.monitor.MonitorType;

public abstract class PowerStateMonitor implements Monitor {

    private final MonitorType type = MonitorType.POWER;

    public abstract void refresh();

    @Override
    public MonitorType getType() {
        return type;
    }

    public abstract boolean isPowerAvailable();

    public abstract void register(PowerEventListener powerEventListener);

    public abstract void unregister(PowerEventListener powerEventListener);

    public abstract void release();

    @Override
    public void addListener(MonitorListener listener) {
        // A listener that is not a PowerEventListener throws ClassCastException here, before
        // register runs.
        register((PowerEventListener) listener);
    }

    @Override
    public void removeListener(MonitorListener listener) {
        unregister((PowerEventListener) listener);
    }
}
