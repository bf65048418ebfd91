package com.zalririx.pass.ui;

/**
 * Hilt's injector of PassActivity, which the generated activity component implements.
 */
public interface PassActivityInjector {
  void injectPassActivity(PassActivity activity);
}
