/*
 * Contract that exposes the current MitaVioState, takes MitaVioTransitionListener instances
 * through addTransitionListener and onMitaVioDeactivated, and accepts BeOut notification payloads.
 */
package mitavio.listener;

import com.zalririx.common.sdk.mitavio.MitaVioState;
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload;

public interface MitaVioListener {
    void addTransitionListener(MitaVioTransitionListener mitaVioTransitionListener);

    MitaVioState getState();

    void onBeOutNotification(BeOutNotificationPayload beOutNotificationPayload);

    void onMitaVioDeactivated(MitaVioTransitionListener mitaVioTransitionListener);
}
