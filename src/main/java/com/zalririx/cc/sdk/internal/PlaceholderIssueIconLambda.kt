/*
 * Resolves the issue placeholder string and passes it to MandatoryLabel, as one stateless
 * composable lambda shared by every () -> Unit slot that uses it.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalririx.cc.sdk.R

/**
 * Renders the issue placeholder as a mandatory field label.
 */
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaReturnType")
internal object PlaceholderIssueIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit {
        MandatoryLabel(text = stringResource(R.string.zalririx_ccsdk_placeholder_issue))
    }
}
