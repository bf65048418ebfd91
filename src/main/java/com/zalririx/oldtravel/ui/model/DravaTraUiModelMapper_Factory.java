package com.zalririx.oldtravel.ui.model;

import app.dravatra.DravaTraUiModelMapper;
import javax.inject.Provider;

public final class DravaTraUiModelMapper_Factory implements Provider {
  @Override
  public final Object get() {
    return new DravaTraUiModelMapper();
  }

  public static final class InstanceHolder {
    /**
     * The shared factory is stateless, yet each get still builds a new DravaTraUiModelMapper.
     */
    static final DravaTraUiModelMapper_Factory INSTANCE = new DravaTraUiModelMapper_Factory();
  }
}
