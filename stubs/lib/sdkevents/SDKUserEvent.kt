// Stands in for the Evdedor checkout sheet's user events (the Evdedor checkout SDK is not served here).
package sdkevents

enum class SDKUserEvent
