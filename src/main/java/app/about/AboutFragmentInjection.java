/*
 * Static setter that puts an analytics event sender into an AboutFragment's tracker field, for
 * injection code to call.
 */
package app.about;

import analytics.AnalyticsEventSender;

import com.zalririx.about.ui.AboutFragment;

public abstract class AboutFragmentInjection {

  public static void injectAnalyticsEventTracker(AboutFragment instance, AnalyticsEventSender analyticsEventSender) {
    instance.analyticsEventTracker = analyticsEventSender;
  }
}
