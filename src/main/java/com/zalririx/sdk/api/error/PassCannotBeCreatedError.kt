/*
 * A singleton CreatePassError; as a data object it compares equal to itself and prints its name.
 */
package com.zalririx.sdk.api.error

data object PassCannotBeCreatedError : CreatePassError
