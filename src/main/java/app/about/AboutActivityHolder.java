package app.about;

import com.zalririx.about.ui.AboutActivity;

public final class AboutActivityHolder implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {

  /**
   * Set once in the constructor; the holder never replaces it.
   */
  public final AboutActivity activity;

  public AboutActivityHolder(AboutActivity activity) {
    this.activity = activity;
  }

  /**
   * Up with nothing left to pop in the graph leaves the activity.
   */
  @Override
  public boolean onNavigateUp() {
    activity.finish();
    return true;
  }
}
