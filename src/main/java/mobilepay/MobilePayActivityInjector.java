package mobilepay;

import com.zalririx.payment.ui.MobilePayConfirmationRelayActivity;

/**
 * Hilt's injector of MobilePayConfirmationRelayActivity, which the generated activity component implements.
 */
public interface MobilePayActivityInjector {
  void injectActivity(MobilePayConfirmationRelayActivity activity);
}
