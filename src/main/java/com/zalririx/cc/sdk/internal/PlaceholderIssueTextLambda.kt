/*
 * Shows the issue placeholder as plain Text, without the MandatoryLabel wrapping that the icon
 * variant adds.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalririx.cc.sdk.R

/**
 * Displays the issue placeholder text.
 */
@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaReturnType")
internal object PlaceholderIssueTextLambda : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit {
        // stringResource reads the current configuration, so the text follows locale changes when
        // it recomposes.
        Text(text = stringResource(R.string.zalririx_ccsdk_placeholder_issue))
    }
}
