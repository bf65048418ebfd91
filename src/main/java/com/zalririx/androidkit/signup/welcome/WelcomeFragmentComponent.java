package com.zalririx.androidkit.signup.welcome;

/**
 * Hilt's injector of WelcomeFragment, which the generated fragment component implements.
 */
public interface WelcomeFragmentComponent {
  void injectWelcomeFragment(WelcomeFragment fragment);
}
