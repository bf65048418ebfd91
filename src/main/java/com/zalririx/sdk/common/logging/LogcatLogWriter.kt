/*
 * Forwards each message to Android Logcat. Each Severity maps to the matching android.util.Log
 * call, and tag, message and throwable pass through unchanged.
 */
package com.zalririx.sdk.common.logging

import android.util.Log

import com.zalririx.sdk.common.logging.LogWriter.Severity.*


internal class LogcatLogWriter : LogWriter {

  override fun message(severity: LogWriter.Severity, tag: String?, message: String?, throwable: Throwable?) {
    when (severity) {
      VERBOSE -> Log.v(tag, message, throwable)
      DEBUG -> Log.d(tag, message, throwable)
      INFO -> Log.i(tag, message, throwable)
      WARNING -> Log.w(tag, message, throwable)
      ERROR -> Log.e(tag, message, throwable)
    }
  }

}
