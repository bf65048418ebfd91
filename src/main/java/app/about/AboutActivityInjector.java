/*
 * Declares how an AboutActivity gets its dependencies from an injector.
 */
package app.about;

import com.zalririx.about.ui.AboutActivity;

public interface AboutActivityInjector {

  void injectActivity(AboutActivity activity);
}
