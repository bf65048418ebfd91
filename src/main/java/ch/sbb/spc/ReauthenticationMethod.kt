/*
 * Lists the two ways a user can be asked to reauthenticate.
 */
package ch.sbb.spc

enum class ReauthenticationMethod {
    DEVICE_SCREENLOCK,
    FINGERPRINT_ONLY
}
