package app.events;

import Rj.g_2;

import sensor.SensorEvent2;

/**
 * Implementations expose a pending request, accept a SensorData listener, and provide dispose.
 */
public interface ScreenHost {
    public void dispose();

    public g_2 getPendingRequest();

    public void setListener(SensorEvent2.SensorData screen);
}
