package com.zalririx.sdk.common.logging

import com.zalririx.sdk.internal.utils.Log


/**
 * Public entry point that forwards SDK logging configuration to the internal Log.
 */
object SdkLogging {

  /** Has no effect. */
  @java.lang.Deprecated
  fun setEnabled(enabled: Boolean) {}

  /**
   * Provide a LogWriter for the ZalririxSdk.
   *
   * @param logWriter a LogWriter, or null
   */
  fun setLogWriter(logWriter: LogWriter?) {
    // Null is forwarded unchanged.
    Log.setLogWriter(logWriter)
  }
}
