package app.notification;

import com.zalririx.common.push.FirebaseMessagingServiceImpl;

public interface FirebaseMessagingInjector {
    /**
     * Fills the service's dependencies; injectIfNeeded calls it on the generated component.
     */
    void inject(FirebaseMessagingServiceImpl service);
}
