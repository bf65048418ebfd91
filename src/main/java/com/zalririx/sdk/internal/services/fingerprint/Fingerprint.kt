/*
 * Holds one named identifier, whose value may be null.
 */
package com.zalririx.sdk.internal.services.fingerprint

data class Fingerprint(val name: String, val value: String?) {
}
