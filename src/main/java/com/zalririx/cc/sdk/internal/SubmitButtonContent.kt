/*
 * Draws the submit button's text: the submit string at 17sp, centred. As a RowScope extension, it
 * can only be called inside a row scope such as a Button's content.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zalririx.cc.sdk.R

@Composable
internal fun RowScope.SubmitButtonContent() {
    Text(
        stringResource(R.string.zalririx_ccsdk_submit),
        fontSize = 17.sp,
        textAlign = TextAlign.Center,
    )
}
