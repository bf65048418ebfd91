/*
 * Sealed marker type; a when that lists every subtype needs no else branch.
 */
package com.zalririx.sdk.api.error

sealed interface GetInfoError
