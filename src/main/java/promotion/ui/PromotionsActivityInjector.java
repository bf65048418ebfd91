/*
 * Declares the injection entry point that supplies dependencies to a promotions activity.
 */
package promotion.ui;

import com.zalririx.promotion.ui.PromotionsActivity;

public interface PromotionsActivityInjector {

    void injectPromotionsActivity(PromotionsActivity activity);
}
