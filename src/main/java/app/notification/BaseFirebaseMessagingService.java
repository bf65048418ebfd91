package app.notification;

import Jh.h_2;

import Lh.e_2;

import com.zalririx.common.push.FirebaseMessagingServiceImpl;
import com.google.firebase.messaging.FirebaseMessagingService;

public abstract class BaseFirebaseMessagingService extends FirebaseMessagingService implements Lh.c_2 {
    private volatile h_2 injector;
    private final Object injectorLock = new Object();
    private boolean injected = false;

    @Override
    public final Object k() {
        return getInjector().k();
    }

    protected h_2 createInjector() {
        return new h_2(this);
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so the dependencies are in place before the
        // superclass starts.
        injectIfNeeded();
        super.onCreate();
    }

    /**
     * Double-checked locking on a volatile field creates at most one injector and publishes it
     * fully built.
     */
    public final h_2 getInjector() {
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
        if (!this.injected) {
            // The flag is set before inject, so repeated calls skip injection.
            this.injected = true;
            ((FirebaseMessagingInjector) k()).inject((FirebaseMessagingServiceImpl) e_2.a(this));
        }
    }
}
