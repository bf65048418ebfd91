// Stand-in for play-services-location's LocationServices (Google Play services can't run here): the fused provider and the settings check answered from the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LocationServices {

    private LocationServices() {
    }

    /**
     * Updates come from the platform GPS provider at the request's interval and distance; each
     * location reaches the callback as a one-location result on the given looper.
     */
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "requestLocationUpdates":
                            // Only the (request, callback, looper) form is served here. The
                            // Executor and PendingIntent forms, and other client methods such as
                            // getLastLocation, fall through to UnsupportedOperationException,
                            // where the real client answers with tasks.
                            if (args.length == 3 && args[1] instanceof LocationCallback) {
                                LocationRequest request = (LocationRequest) args[0];
                                LocationCallback callback = (LocationCallback) args[1];
                                LocationListener listener = (Location location) ->
                                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                                // a callback's new request replaces its earlier one in one step, as the fused provider's does
                                // (two requests at once each left their own listener registered: every fix came twice)
                                synchronized (listeners) {
                                    LocationListener previous = listeners.put(callback, listener);
                                    if (previous != null) locationManager.removeUpdates(previous);
                                    // Fixes come from the GPS provider alone and the request's
                                    // priority is ignored, unlike the fused provider, which also
                                    // draws on network and other sources.
                                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                            request.getIntervalMillis(), request.getMinUpdateDistanceMeters(),
                                            listener, (Looper) args[2]);
                                }
                                return Tasks.forResult(null);
                            }
                            break;
                        case "removeLocationUpdates":
                            if (args[0] instanceof LocationCallback) {
                                LocationListener listener;
                                synchronized (listeners) {
                                    listener = listeners.remove(args[0]);
                                }
                                if (listener != null) locationManager.removeUpdates(listener);
                                return Tasks.forResult(null);
                            }
                            break;
                        case "toString":
                            return "FusedLocationProviderClient(LocationManager)";
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            break;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    /**
     * Settings suffice while location is on; otherwise they can't be changed from here
     * (SETTINGS_CHANGE_UNAVAILABLE).
     */
    public static SettingsClient getSettingsClient(Context context) {
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        return (SettingsClient) Proxy.newProxyInstance(
                SettingsClient.class.getClassLoader(),
                new Class<?>[]{SettingsClient.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "checkLocationSettings": {
                            // With location off this fails with SETTINGS_CHANGE_UNAVAILABLE, so no
                            // resolution dialog can be offered, unlike the real check, which
                            // usually asks for one. With location on it succeeds whatever the
                            // request needs.
                            if (!locationManager.isLocationEnabled()) {
                                Task<LocationSettingsResponse> failed = Tasks.forException(
                                        new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
                                return failed;
                            }
                            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(
                                    Status.RESULT_SUCCESS,
                                    new LocationSettingsStates(gps, network, false, gps, network, false))));
                        }
                        case "toString":
                            return "SettingsClient(LocationManager)";
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
