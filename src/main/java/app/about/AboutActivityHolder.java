package app.about;

import com.zalririx.about.ui.AboutActivity;

public final class AboutActivityHolder implements androidx.navigation.ui.b_2.b_3 {

  /**
   * Set once in the constructor; the holder never replaces it.
   */
  public final AboutActivity activity;

  public AboutActivityHolder(AboutActivity activity) {
    this.activity = activity;
  }
}
