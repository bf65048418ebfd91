/*
 * Declares the injection entry point for the promotions registration activity's dependencies.
 */
package promotion.ui;

import com.zalririx.promotion.ui.PromotionsRegistrationActivity;

public interface PromotionsRegistrationInjector {

    void injectPromotionsRegistrationActivity(PromotionsRegistrationActivity activity);
}
