/*
 * Declares how an AboutFragment gets its dependencies from an injector.
 */
package app.about;

import com.zalririx.about.ui.AboutFragment;

public interface AboutFragmentInjector {

  void injectFragment(AboutFragment fragment);
}
