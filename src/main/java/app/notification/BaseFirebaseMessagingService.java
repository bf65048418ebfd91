/*
 * Base messaging service that lazily creates a component manager for itself. It uses that
 * manager's component to fill its fields once, before the superclass onCreate runs.
 * generatedComponent and injection both go through getInjector, so the manager is created at most
 * once.
 */
package app.notification;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.zalririx.common.push.FirebaseMessagingServiceImpl;
import com.google.firebase.messaging.FirebaseMessagingService;

public abstract class BaseFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager injector;
    private final Object injectorLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getInjector().generatedComponent();
    }

    protected ServiceComponentManager createInjector() {
        return new ServiceComponentManager(this);
    }

    @Override
    public void onCreate() {
        // Injection comes first, so dependencies are set before super.onCreate runs.
        injectIfNeeded();
        super.onCreate();
    }

    public final ServiceComponentManager getInjector() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from both creating one.
        if (this.injector == null) {
            synchronized (this.injectorLock) {
                if (this.injector == null) {
                    this.injector = createInjector();
                }
            }
        }
        return this.injector;
    }

    protected void injectIfNeeded() {
        // The flag makes repeated calls no-ops after the first injection.
        if (!this.injected) {
            this.injected = true;
            ((FirebaseMessagingInjector) generatedComponent()).inject(UnsafeCasts.<FirebaseMessagingServiceImpl>unsafeCast(this));
        }
    }
}
