package com.zalririx.marketing.ui.model;

import unnamed.gx9;

public final class PtoConsentUiMapper_Factory implements gx9 {
  @Override
  public final Object get() {
    return new PtoConsentUiMapper();
  }

  public static final class InstanceHolder {
    /**
     * The shared factory is stateless, yet each get still builds a new PtoConsentUiMapper.
     */
    static final PtoConsentUiMapper_Factory INSTANCE = new PtoConsentUiMapper_Factory();
  }
}
