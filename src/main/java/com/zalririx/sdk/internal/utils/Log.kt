/*
 * Logging facade with one writer field and five level methods, each mapped to the LogWriter
 * severity of the same rank. printStackTrace logs at ERROR, with the throwable's simple class name
 * as the tag.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.common.logging.LogWriter

/**
 * The SDK's own log: messages go to the LogWriter set through SdkLogging, and nowhere while none
 * is set.
 */
internal object Log {
    /**
     * Volatile, so a writer set on one thread is seen by log calls made on other threads.
     */
    @Volatile
    private var logWriter: LogWriter? = null

    fun setLogWriter(logWriter: LogWriter?) {
        this.logWriter = logWriter
    }

    fun v(tag: String?, message: String?, throwable: Throwable? = null) =
        write(LogWriter.Severity.VERBOSE, tag, message, throwable)

    fun d(tag: String?, message: String?, throwable: Throwable? = null) =
        write(LogWriter.Severity.DEBUG, tag, message, throwable)

    fun i(tag: String?, message: String?, throwable: Throwable? = null) =
        write(LogWriter.Severity.INFO, tag, message, throwable)

    fun w(tag: String?, message: String?, throwable: Throwable? = null) =
        write(LogWriter.Severity.WARNING, tag, message, throwable)

    fun e(tag: String?, message: String?, throwable: Throwable? = null) =
        write(LogWriter.Severity.ERROR, tag, message, throwable)

    /**
     * The message may be null when the throwable has none; it is passed on as null.
     */
    fun printStackTrace(throwable: Throwable) =
        write(LogWriter.Severity.ERROR, throwable.javaClass.simpleName, throwable.message, throwable)

    private fun write(severity: LogWriter.Severity, tag: String?, message: String?, throwable: Throwable?) {
        // The safe call reads the field once, so a writer that is cleared concurrently either gets
        // the whole message or none of it.
        logWriter?.message(severity, tag, message, throwable)
    }
}
