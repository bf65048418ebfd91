/*
 * A singleton error that can be returned only where a CreatePassError is expected.
 */
package com.zalririx.sdk.api.error

data object PassActiveOnAnotherDeviceError : CreatePassError
