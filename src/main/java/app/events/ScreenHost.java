/*
 * Host contract: it can be disposed, exposes pending requests as a Flow, and takes a listener.
 */
package app.events;

import kotlinx.coroutines.flow.Flow;

import sensor.SensorEvent2;

public interface ScreenHost {
    public void dispose();

    public Flow getPendingRequest();

    public void setListener(SensorEvent2.SensorData screen);
}
