/*
 * Hides a node from accessibility services, as one shared semantics block that can be passed
 * wherever a (SemanticsPropertyReceiver) -> Unit is expected.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

@OptIn(ExperimentalComposeUiApi::class)
@Suppress("ComposableLambdaReturnType", "ComposableLambdaParameterNaming")
internal object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver): Unit {
        p1.invisibleToUser()
    }
}
