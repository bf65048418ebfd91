/*
 * Static helper that assigns the given analytics event sender to the analyticsEventTracker field
 * of a promotions activity.
 */
package promotion.ui;

import analytics.AnalyticsEventSender;

import com.zalririx.promotion.ui.PromotionsActivity;

public abstract class PromotionsActivityBinder {
    public static void injectAnalyticsEventSender(PromotionsActivity activity, AnalyticsEventSender analyticsEventSender) {
        activity.analyticsEventTracker = analyticsEventSender;
    }
}
