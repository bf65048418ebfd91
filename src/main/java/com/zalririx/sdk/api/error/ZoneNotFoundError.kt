/*
 * A singleton error that can only appear as a CreatePassError result.
 */
package com.zalririx.sdk.api.error

data object ZoneNotFoundError : CreatePassError
