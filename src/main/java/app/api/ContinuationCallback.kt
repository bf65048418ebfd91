/*
 * Joins ApiClient.ResultCallback with ContinuationReporter's default methods that resume a
 * continuation.
 */
package app.api

interface ContinuationCallback : ApiClient.ResultCallback, ContinuationReporter
