package app.journey2;

import com.zalririx.journeysummary.ui.JourneyHistoryDetailsFragment;

/**
 * Hilt's injector of JourneyHistoryDetailsFragment, which the generated fragment component implements.
 */
public interface JourneyDetailsFragmentInjector {
  void inject(JourneyHistoryDetailsFragment fragment);
}
