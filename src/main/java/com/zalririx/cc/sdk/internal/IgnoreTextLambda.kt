/*
 * Shared (String) -> Unit callback that does nothing with the text it receives.
 */
package com.zalririx.cc.sdk.internal

internal object IgnoreTextLambda : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
