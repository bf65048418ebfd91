/*
 * Hands an analytics sender to a partners fragment by writing it straight into the fragment's
 * analyticsEventTracker field, which must happen before the fragment reads that field.
 */
package app.about2;

import com.zalririx.about.ui.partners.PartnersFragment;

import analytics.AnalyticsEventSender;

public abstract class PartnersFragmentBinder {

    public static void bindPresenter(PartnersFragment partnersFragment,
        AnalyticsEventSender analyticsEventTracker) {
        partnersFragment.analyticsEventTracker = analyticsEventTracker;
    }
}
