/*
 * Lists six event kinds: push and poll receipt, scheduling, performing, aborting and diagnostics.
 */
package com.zalririx.sdk.internal.services.beout;

public enum BeOutEventType {
    beOutPushReceived,
    beOutPollReceived,
    beOutScheduled,
    beOutPerformed,
    beOutAborted,
    beOutDiagnostics
}
