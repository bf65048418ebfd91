// Stands in for the Evdedor checkout sheet's events (the Evdedor checkout SDK is not served here).
package sdkevents

enum class SDKEvent {
    Accept,
    Cancel,
    Close,
    Error,
}
