/*
 * Single interface joining the application, service, activity and worker entry points with the
 * shared component; it declares nothing of its own.
 */
package app.provider;

import common.SharedComponent;

import entrypoint.ActivityEntryPoint;
import entrypoint.ApplicationEntryPoint;
import entrypoint.ServiceEntryPoint;
import entrypoint.WorkerEntryPoint;

public interface AppComponent extends ApplicationEntryPoint, ServiceEntryPoint, ActivityEntryPoint, SharedComponent, WorkerEntryPoint {
}
