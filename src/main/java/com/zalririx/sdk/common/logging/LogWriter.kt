/*
 * Pluggable sink for SDK log output: a severity, optional tag, message and throwable.
 */
package com.zalririx.sdk.common.logging

fun interface LogWriter {

  fun message(severity: Severity, tag: String?, message: String?, throwable: Throwable?)

  enum class Severity {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
  }
}
